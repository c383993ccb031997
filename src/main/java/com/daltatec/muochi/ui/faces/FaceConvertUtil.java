package com.daltatec.muochi.ui.faces;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import com.daltatec.muochi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Faces in text: a face is stored as its "[name]" token; getExpressionString shows each known
 * token as its image, addFace makes the token of a picked face, already shown as its image.
 */
public class FaceConvertUtil {
    private static final Pattern TOKEN = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");
    private static final String[] NAMES = {"微笑", "大笑", "害羞", "流泪", "生气", "惊讶", "思考", "得意",
            "点赞", "鼓掌", "握手", "加油", "爱心", "玫瑰", "晚安", "再见"};
    private static final int[] DRAWABLES = {R.drawable.face_01, R.drawable.face_02, R.drawable.face_03,
            R.drawable.face_04, R.drawable.face_05, R.drawable.face_06, R.drawable.face_07, R.drawable.face_08,
            R.drawable.face_09, R.drawable.face_10, R.drawable.face_11, R.drawable.face_12, R.drawable.face_13,
            R.drawable.face_14, R.drawable.face_15, R.drawable.face_16};
    /** Face size in text without a text view to match, in dp. */
    private static final int DEFAULT_SIZE_DP = 20;

    private static FaceConvertUtil instance;
    private final Map<String, Integer> faceMap = new LinkedHashMap<>();
    private final List<ChatFace> faces = new ArrayList<>();

    private FaceConvertUtil() {
        for (int i = 0; i < NAMES.length; i++) {
            String token = "[" + NAMES[i] + "]";
            faceMap.put(token, DRAWABLES[i]);
            faces.add(new ChatFace(DRAWABLES[i], token));
        }
    }

    public static synchronized FaceConvertUtil getInstace() {
        if (instance == null) {
            instance = new FaceConvertUtil();
        }
        return instance;
    }

    /** The faces of the emoji panel, in panel order. */
    public List<ChatFace> getFaces() {
        return Collections.unmodifiableList(faces);
    }

    /** The text with every known "[name]" token shown as its face; the text's own spans stay. */
    public SpannableString getExpressionString(Context context, CharSequence text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int size = (int) (DEFAULT_SIZE_DP * context.getResources().getDisplayMetrics().density);
        Matcher m = TOKEN.matcher(spannable);
        while (m.find()) {
            Integer resId = faceMap.get(m.group());
            if (resId != null) {
                spannable.setSpan(makeSpan(context, resId, size), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** The token of a picked face, shown as its face at the text size of the view it goes into. */
    public SpannableString addFace(Context context, int id, String character, TextView target) {
        SpannableString spannable = new SpannableString(character);
        int size = target != null ? (int) (target.getTextSize() * 1.3f)
                : (int) (DEFAULT_SIZE_DP * context.getResources().getDisplayMetrics().density);
        spannable.setSpan(makeSpan(context, id, size), 0, character.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private VerticalImageSpan makeSpan(Context context, int resId, int size) {
        Drawable d = ContextCompat.getDrawable(context, resId).mutate();
        d.setBounds(0, 0, size, size);
        return new VerticalImageSpan(d);
    }
}
