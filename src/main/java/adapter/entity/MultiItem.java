package adapter.entity;

/**
 * item 实体需要实现这个接口
 */
public interface MultiItem {
    /**
     * Each implementing item supplies its own type value here.
     */
    int getItemType();
}
