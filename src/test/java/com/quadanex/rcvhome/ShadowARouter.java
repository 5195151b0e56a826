/*
 * Shadows ARouter.init so that the real initialisation runs only the first time in a sandbox, and
 * later calls only point ARouter's internal _ARouter at the new Application through its static
 * mContext.
 */
package com.quadanex.rcvhome;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import com.alibaba.android.arouter.launcher.ARouter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Robolectric reuses a sandbox for the next test, so ARouter's statics outlive the test's Application: a second
 * ARouter.init() is ignored and navigation() would start activities on the first test's Application. This shadow
 * hands ARouter each new Application (the host's part, as Android gives each process one).
 */
@Implements(ARouter.class)
public class ShadowARouter {
    @Implementation
    protected static void init(Application application) {
        // hasInit is the static flag the real init sets; once it is true, this branch skips init
        // entirely.
        if (ReflectionHelpers.getStaticField(ARouter.class, "hasInit")) {
            ReflectionHelpers.setStaticField(
                    ReflectionHelpers.loadClass(ARouter.class.getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter"),
                    "mContext", application);
        } else {
            // @Direct reaches the original ARouter.init; calling ARouter.init here would come back
            // into this shadow.
            reflector(ARouterReflector.class).init(application);
        }
    }

    @ForType(ARouter.class)
    interface ARouterReflector {
        @Static
        @Direct
        void init(Application application);
    }
}
