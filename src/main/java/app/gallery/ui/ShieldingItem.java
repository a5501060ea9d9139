/*
 * Plain data record for one row of the shielding list.
 */
package app.gallery.ui;

// 屏蔽列表项
public class ShieldingItem {

    public String tag;
    public String name;
    public String path;

    // 保存备注A-Z信息
    public String letter;
    public String note;

}
