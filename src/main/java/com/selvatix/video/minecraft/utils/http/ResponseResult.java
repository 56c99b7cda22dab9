/*
 * Holds a list reply: rows, a total count and a page number, plus two more list fields. There are
 * only getters and no constructor, so values reach the private fields only through whatever fills
 * them from outside.
 */
package com.selvatix.video.minecraft.utils.http;

import java.util.List;

/**
 * 列表接口返回的数据
 */
public class ResponseResult<T> {

    /**
     * 列表数据
     */
    private List<T> rows;

    /**
     * 总个数
     */
    private int total;

    /**
     * 当前页码
     */
    private int pagenum;

    /**
     * A second list field beside rows; nothing here relates the two, so a caller reads whichever
     * one the reply filled.
     */
    private List<T> data;

    /**
     * A third list field with the same element type and no link to the other two.
     */
    private List<T> datas;

    public List<T> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public int getPagenum() {
        return pagenum;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getDatas() {
        return datas;
    }
}
