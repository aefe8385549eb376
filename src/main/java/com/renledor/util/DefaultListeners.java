/*
 * Holds two static listeners that start as no-op implementations, installed by the static
 * initializer. Callers can invoke them without a null check. Code elsewhere may assign a real
 * listener to either field, and the init methods put the no-op version back.
 */
package com.renledor.util;

public class DefaultListeners {
    public static CountListener countListener;

    public static TextAndCountListener textListener;

    static {
        initCountListener();
        initTextListener();
    }


    public interface CountListener{
        void onCount(int count);
    }

    public static void initCountListener() {
        countListener = new CountListener() {
            @Override
            public void onCount(int count) {
                /*no default impl*/
            }
        };

    }
    public static void initTextListener(){
        textListener = new TextAndCountListener() {
            @Override
            public void onText(String text) {
                /*no default impl*/
            }

            @Override
            public void onCount(int count) {
                /*no default impl*/
            }
        };
    }
    public interface TextAndCountListener {
        void onText(String text);
        void onCount(int count);
    }
}
