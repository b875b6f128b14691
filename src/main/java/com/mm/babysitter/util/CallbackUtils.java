/*
 * Builds a dynamic proxy that stands in for an ApiCallback: each call on it checks the activity,
 * then forwards to the real callback by reflection.
 */
package com.mm.babysitter.util;

import android.app.Activity;

import com.mm.babysitter.api.ApiCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Drops the answers of a request once the activity that asked is finishing. The wrapper has the
 * callback's interfaces (ApiCallback, or one extending it such as UploadCallback).
 */
public class CallbackUtils {

    @SuppressWarnings("unchecked")
    public static <C extends ApiCallback<?>> C wrap(final Activity activity, final C callback) {
        // Gathers the interfaces of the class and of all its superclasses; the set removes
        // repeats, which Proxy.newProxyInstance rejects, and keeps their order.
        Set<Class<?>> interfaces = new LinkedHashSet<Class<?>>();
        for (Class<?> type = callback.getClass(); type != null; type = type.getSuperclass()) {
            for (Class<?> face : type.getInterfaces()) {
                interfaces.add(face);
            }
        }
        // The cast holds only when C is one of the gathered interfaces; the proxy is not an
        // instance of the callback's class.
        return (C) Proxy.newProxyInstance(callback.getClass().getClassLoader(),
                interfaces.toArray(new Class<?>[0]), new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Checked at each call, not at wrap time. equals, hashCode and toString
                        // always reach the callback, so the proxy still behaves in collections.
                        if (method.getDeclaringClass() != Object.class && activity.isFinishing()) {
                            return null;
                        }
                        try {
                            return method.invoke(callback, args);
                        } catch (InvocationTargetException e) {
                            // Unwraps the reflection wrapper so callers see the callback's own
                            // exception.
                            throw e.getCause();
                        }
                    }
                });
    }
}
