/*
 * The host side of the tests: starts the server replacement once per JVM on 127.0.0.1 and points
 * the app at it (fashion.server.url) before any sandbox loads Api; the server's classes stay
 * outside Robolectric's sandboxes, so tests and app share the one server, and so do Gson's (the
 * server's state holds Gson values that tests may change).
 */
package com.bj.fashion;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class ShopTestRunner extends RobolectricTestRunner {

    static {
        System.setProperty("fashion.server.url", server.ShopServer.start());
    }

    public ShopTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                .doNotAcquirePackage("com.google.gson.")
                .build();
    }
}
