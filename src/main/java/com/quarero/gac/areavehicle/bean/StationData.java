/*
 * Describes one row of a two-level list: a type flag, a link to another StationData, and an
 * expanded flag.
 */
package com.quarero.gac.areavehicle.bean;

public class StationData {
    //typeItem为一级标签，否则为二级标签
    public static final int PARENT_ITEM = 0;
    public static final int CHILD_ITEM = 1;

    //类型，只有parent为默认状态
    private int type = PARENT_ITEM;

    //当前二级标签的父级bean
    private StationData childBean;

    //当前一级菜单的展开状态
    private boolean isExpand;
}
