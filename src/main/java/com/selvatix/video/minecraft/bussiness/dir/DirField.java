package com.selvatix.video.minecraft.bussiness.dir;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a Dir constant as a directory for DirectoryManager. The constant is the directory's key;
 * path overrides the folder (empty means the key), type 0 puts it under internal storage and any
 * other type under the external root.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DirField {
    String path() default "";

    /**
     * Only 0 is special; any other value, negative included, selects the external root.
     */
    int type() default 0;
}
