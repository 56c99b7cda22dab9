/*
 * Gives a limit that starts at baseLimit and grows by 6% of it per whole day past a fixed
 * millisecond timestamp.
 */
package com.selvatix.video.minecraft.bussiness.data;

import com.selvatix.video.minecraft.bussiness.BaseBusiness;

public class ScalingLimit extends BaseBusiness {
    //初始限定限制
    private final int baseLimit = 123688;

    private static ScalingLimit instance = new ScalingLimit();

    public ScalingLimit() {
    }

    public static ScalingLimit getInstance() {
        return instance;
    }

    public int currentLimit() {
        long now = System.currentTimeMillis();
        long diffMs = now - 1449714531859L;
        // Example: 10 days gives 123688 + 10 * 123688 * 6 / 100 = 197900, the division truncating.
        // Under one day, or a negative span, returns baseLimit.
        int diffDay = (int)(diffMs / 1000 / 60 / 60 / 24);
        if (diffDay < 1) {
            return baseLimit;
        } else {
            //用long计算 避免天数较大时溢出
            return (int) (baseLimit + (long) diffDay * baseLimit * 6 / 100);
        }
    }
}
