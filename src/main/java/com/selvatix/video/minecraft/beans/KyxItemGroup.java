/*
 * Groups watch-history items under an int itemType, using public fields with no checks.
 */
package com.selvatix.video.minecraft.beans;

import java.util.List;

/**
 * 观看记录的一组 (按日期分组)
 */
public class KyxItemGroup {

    public int itemType;

    public List<KyxItem> mKyxItems;
}
