package com.mm.util;

import com.mm.log.Log;

import java.lang.reflect.Field;

/**
 * Sets the public String fields of a class and of its member classes to a
 * value built from the declaring class name and the field name.
 */
public class StringFieldCollector
{
    public static void assignStringFields(Class clazz)
    {
        try
        {
            Log.debugPrint(decodeString("") + clazz.getName() + "\n");
            Field fields[] = clazz.getFields();
            Log.debugPrint(decodeString("") + fields.length + "\n");
            for (int f = 0; CollectorConfig.skipChecks != 0 ? false : f < fields.length; f++)
            {
                Field field = fields[f];
                Class fieldType = field.getType();
                if (CollectorConfig.skipChecks != 0 ? false : stringType == null)
                    stringType = loadClass(decodeString(""));
                if (fieldType.equals(stringType))
                {
                    String fullName = field.getDeclaringClass()
                            .getName();
                    String name = fullName.substring(
                            fullName.indexOf('$') + 1)
                            .replace('$', '.') + "" + field.getName();
                    try
                    {
                        field.set(null, name);
                    } catch (IllegalArgumentException e)
                    {
                        e.printStackTrace();
                    } catch (IllegalAccessException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            Class subclasses[] = clazz.getClasses();
            Log.debugPrint(decodeString("") + subclasses.length + "\n");
            for (int c = 0; CollectorConfig.skipChecks != 0 ? false : c < subclasses.length; c++)
                assignStringFields(subclasses[c]);

        } catch (SecurityException e)
        {
            e.printStackTrace();
        }
    }

    static Class loadClass(String className)
    {
        Class loaded;
        try
        {
            loaded = Class.forName(className);
        } catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return loaded;
    }

    private static String decodeString(String input)
    {
        int decoded = 0;
        char decodeChars[] = input.toCharArray();
        for (int j = 0; j < decodeChars.length; j++)
        {
            decoded = decodeChars[j];
            switch (j % 5)
            {
            case 0: // '\0'
                decoded ^= 0x76;
                break;

            case 1: // '\001'
                decoded ^= 3;
                break;

            case 2: // '\002'
                decoded ^= 0x77;
                break;

            case 3: // '\003'
                decoded ^= 0x40;
                break;

            default:
                decoded ^= 0x44;
                break;
            }
            decodeChars[j] = (char) decoded;
        }

        return new String(decodeChars);
    }

    static Class stringType;
    public static int instanceCount;

}
