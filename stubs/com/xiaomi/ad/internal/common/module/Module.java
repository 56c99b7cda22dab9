package com.xiaomi.ad.internal.common.module;

// Stand-in for a module (downloaded code) of the Xiaomi ad SDK: its class loader and version.
public interface Module {
    ClassLoader getClassLoader();

    int getVersion();
}
