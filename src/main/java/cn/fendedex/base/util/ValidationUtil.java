package cn.fendedex.base.util;

/**
 * 输入校验
 */
public class ValidationUtil {

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
