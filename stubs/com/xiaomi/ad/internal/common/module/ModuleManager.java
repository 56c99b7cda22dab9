package com.xiaomi.ad.internal.common.module;

import android.content.Context;

// Stand-in for the Xiaomi ad SDK's module loader. The SDK's downloaded ad server module can't be
// had, so no module loads.
public class ModuleManager {
    private static ModuleManager instance;

    public static synchronized ModuleManager getInstance(Context context) {
        if (instance == null) {
            instance = new ModuleManager();
        }
        return instance;
    }

    public Module loadModule(ModuleSpec spec) {
        return null;
    }

    public static class ModuleSpec {
        public final String name;

        public ModuleSpec(String name) {
            this.name = name;
        }
    }
}
