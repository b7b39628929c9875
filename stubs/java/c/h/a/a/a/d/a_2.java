package c.h.a.a.a.d;

import com.github.houbb.opencc4j.util.ZhConverterUtil;
import com.github.houbb.opencc4j.util.ZhTwConverterUtil;

/**
 * Stand-in for a Chinese script converter's conversion type (R8 name only), done over opencc4j.
 * opencc4j has no Hong Kong table, so SIMPLE_TO_HONGKONG uses its generic traditional conversion.
 */
public enum a_2 {
    SIMPLE_TO_HONGKONG {
        @Override
        public String convert(String text) {
            return ZhConverterUtil.toTraditional(text);
        }
    },
    SIMPLE_TO_TAIWAN {
        @Override
        public String convert(String text) {
            return ZhTwConverterUtil.toTraditional(text);
        }
    };

    /** Converts simplified Chinese text to this type's traditional script. */
    public abstract String convert(String text);
}
