/*
 * Text link position tags: the capture record detail page or successful-capture list.
 */
package cn.fendedex.jiawawa.vo.constant;

public class TextLinkPostionTagConstant {

    /*文本链接位置标签 record_detail/抓取记录详情*/
    public static final String RECORD = "record_detail";

    /*文本链接位置标签  record_succ_list/抓取成功  列表*/
    public static final String RECORD_SUCC = "record_succ_list";

}
