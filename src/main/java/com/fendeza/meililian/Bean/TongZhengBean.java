/*
 * Maps the reply for a token project's page into nested plain objects: a type string and one
 * MessageBean holding text facts, links and three news lists. Every value, prices and counts
 * included, is kept as a String and passed through the accessors unchanged. The three list element
 * types share the same title, create_time and content fields but are separate classes, so a list
 * of one cannot be assigned to another. List fields stay null until set, and their getters return
 * the stored list itself.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** A token project's page: facts, links and its news lists. */
public class TongZhengBean {

    /**
     * The type is the reply's code as text; nothing here checks its value.
     */
    private String type;
    /**
     * A single object rather than a list; null until setMessage runs.
     */
    private MessageBean message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    /**
     * A static nested class, so it is created on its own without an outer TongZhengBean instance.
     */
    public static class MessageBean {

        private String title;
        private String name;
        /**
         * Named abstracts rather than abstract, because abstract is a Java keyword and cannot be a
         * field name.
         */
        private String abstracts;
        private String logo;
        /**
         * keyword_String stands as named; it is one String, not a list, so any splitting falls to
         * the caller.
         */
        private String keyword_String;
        /**
         * publish_time is kept as text in whatever form it arrives; no date parsing is done.
         */
        private String publish_time;
        /**
         * total_number, circulate_number and price are text; comparing or summing them needs
         * parsing first, and a non-numeric value would fail there, not here.
         */
        private String total_number;
        private String circulate_number;
        private String price;
        /**
         * website, whiteBook and github hold link text only; nothing here opens or checks them.
         */
        private String website;
        private String whiteBook;
        private String github;
        private String organization;
        /**
         * content is a further text field kept apart from abstracts; neither is trimmed or limited
         * here.
         */
        private String content;
        /**
         * social_contact is one string, not a list of contacts.
         */
        private String social_contact;
        /**
         * affiche, report and new_consult each stay null when never set, so a screen showing them
         * must check before iterating.
         */
        private List<AfficheBean> affiche;
        private List<ReportBean> report;
        private List<NewConsultBean> new_consult;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAbstracts() {
            return abstracts;
        }

        public void setAbstracts(String abstracts) {
            this.abstracts = abstracts;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getKeyword_String() {
            return keyword_String;
        }

        public void setKeyword_String(String keyword_String) {
            this.keyword_String = keyword_String;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public String getTotal_number() {
            return total_number;
        }

        public void setTotal_number(String total_number) {
            this.total_number = total_number;
        }

        public String getCirculate_number() {
            return circulate_number;
        }

        public void setCirculate_number(String circulate_number) {
            this.circulate_number = circulate_number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getWhiteBook() {
            return whiteBook;
        }

        public void setWhiteBook(String whiteBook) {
            this.whiteBook = whiteBook;
        }

        public String getGithub() {
            return github;
        }

        public void setGithub(String github) {
            this.github = github;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSocial_contact() {
            return social_contact;
        }

        public void setSocial_contact(String social_contact) {
            this.social_contact = social_contact;
        }

        /**
         * Returns the stored list itself, so changes made through it change this bean.
         */
        public List<AfficheBean> getAffiche() {
            return affiche;
        }

        public void setAffiche(List<AfficheBean> affiche) {
            this.affiche = affiche;
        }

        public List<ReportBean> getReport() {
            return report;
        }

        public void setReport(List<ReportBean> report) {
            this.report = report;
        }

        public List<NewConsultBean> getNew_consult() {
            return new_consult;
        }

        public void setNew_consult(List<NewConsultBean> new_consult) {
            this.new_consult = new_consult;
        }

        /**
         * Element of affiche: a title, a creation time as text, and content.
         */
        public static class AfficheBean {

            private String title;
            private String create_time;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Element of report, with the same three string fields as AfficheBean but its own type.
         */
        public static class ReportBean {

            private String title;
            private String create_time;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Element of new_consult, again the same three string fields in a distinct class.
         */
        public static class NewConsultBean {

            private String title;
            private String create_time;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
