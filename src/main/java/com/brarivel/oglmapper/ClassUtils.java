package com.brarivel.oglmapper;

import android.content.Context;

import com.brarivel.oglmapper.app.OrchardApplication;

/**
 * Resolves the application's generated entity classes by simple name. They live in the package of
 * the application's DaoSession.
 */
public class ClassUtils {

    /**
     * Null when no class of that simple name exists in the DaoSession's package.
     */
    public static Class classForName(Context context, String simpleName) {
        OrchardApplication application = (OrchardApplication) context.getApplicationContext();
        String packageName = application.getDaoSession().getClass().getPackage().getName();
        try {
            return Class.forName(packageName + "." + simpleName);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Object instantiateObjectOfClass(Context context, String simpleName) {
        try {
            return classForName(context, simpleName).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
