// Stand-in for RongCloud IM 2.x (io.rong.imlib.model.Conversation): the conversation kinds.
package io.rong.imlib.model;

public class Conversation {

    /**
     * Only private and group are defined; the library's enum also has other kinds, such as chat
     * room and system.
     */
    public enum ConversationType {
        PRIVATE("private"),
        GROUP("group");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** The kind as it appears in conversation URIs, e.g. "group". */
        public String getName() {
            return name;
        }
    }
}
