/*
 * Looks up Android resource IDs by reflection. It loads the app's generated R class by the
 * context's package name, finds the nested class whose simple name equals className, and reads the
 * named static field from it. Any failure prints a stack trace and gives 0 for a single ID or null
 * for an array.
 */
package com.cyvadex.datalibrary.util;

import android.content.Context;

public class MResource {
    public static int getIdByName(Context context, String className, String name) {
        String packageName = context.getPackageName();
        Class r;
        int id = 0;

        try {
            r = Class.forName(packageName + ".R");

            Class[] classes = r.getClasses();
            Class desireClass = null;

            for (int i = 0; i < classes.length; ++i) {
                // Nested class names look like package.R$drawable, so the part after $ is compared
                // with className.
                if ((classes[i].getName().split("\\$"))[1].equals(className)) {
                    desireClass = classes[i];
                    break;
                }
            }

            if (desireClass != null)
                id = desireClass.getField(name).getInt(desireClass);
        }
        catch (ClassNotFoundException | IllegalArgumentException | SecurityException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        return id;
    }

    public static int[] getIdsByName(Context context, String className, String name) {
        String packageName = context.getPackageName();
        Class r;
        int[] id = null;

        try {
            r = Class.forName(packageName + ".R");

            Class[] classes = r.getClasses();
            Class desireClass = null;

            for (Class cls : classes) {
                if ((cls.getName().split("\\$"))[1].equals(className)) {
                    desireClass = cls;
                    break;
                }
            }

            // Only an array-valued field, such as a styleable group, is returned; a plain int
            // field leaves the result null.
            if (desireClass != null && desireClass.getField(name).get(desireClass) != null && desireClass.getField(name).get(desireClass).getClass().isArray())
                id = (int[]) desireClass.getField(name).get(desireClass);
        }
        catch (ClassNotFoundException | IllegalArgumentException | IllegalAccessException | SecurityException | NoSuchFieldException e) {
            e.printStackTrace();
        }

        return id;
    }
}
