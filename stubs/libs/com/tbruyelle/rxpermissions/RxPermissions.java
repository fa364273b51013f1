// Stand-in for RxPermissions 0.8 (com.tbruyelle.rxpermissions.RxPermissions, RxJava 1): asks the platform
// for runtime permissions through a headless support fragment and emits whether all were granted.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsFragment";

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    /** The context should be a FragmentActivity; any other context can only report what is already granted. */
    public static RxPermissions getInstance(Context context) {
        // Creates a new instance on every call, each holding the given context, while
        // RxPermissions 0.8 keeps one singleton built on the application context.
        return new RxPermissions(context);
    }

    /**
     * Emits once: true when every permission is granted (asking the user for the missing ones),
     * false otherwise. The request is made when the Observable is subscribed.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (allGranted(permissions) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return Observable.just(allGranted(permissions));
            }
            // Asks through a headless fragment of the context's activity, so a context without a
            // FragmentActivity gets false. The 0.8 library starts its own transparent activity
            // instead and can ask from any context.
            FragmentActivity activity = findActivity(context);
            if (activity == null || activity.isFinishing()) {
                return Observable.just(false);
            }
            return fragment(activity).request(permissions);
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static PermissionsFragment fragment(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment that makes the platform request and receives its answer. */
    public static class PermissionsFragment extends Fragment {
        private final SparseArray<AsyncSubject<Boolean>> pending = new SparseArray<>();
        private int nextCode = 1;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        Observable<Boolean> request(String[] permissions) {
            int code = nextCode;
            nextCode = nextCode % 255 + 1;
            AsyncSubject<Boolean> subject = AsyncSubject.create();
            pending.put(code, subject);
            // The answer may come at once (e.g. another request is still open), so it must reach
            // a subscriber that comes later: AsyncSubject keeps it.
            requestPermissions(permissions, code);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            AsyncSubject<Boolean> subject = pending.get(requestCode);
            if (subject == null) {
                return;
            }
            pending.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            subject.onNext(granted);
            subject.onCompleted();
        }
    }
}
