/*
 * Checks the two ways FaceConvertUtil makes face text. getExpressionString lays a
 * VerticalImageSpan over each known bracketed token of a text and leaves the characters unchanged.
 * addFace builds one token shown as its face. Both run on the Robolectric application context,
 * with the helper obtained from getInstace.
 */
package com.daltatec.muochi.ui.faces;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FaceConvertUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FaceConvertUtil util = FaceConvertUtil.getInstace();

    @Test
    public void knownTokensBecomeFacesAndTheRestStaysText() {
        // "[不存在]" is not a known token, so the assertions expect only two spans while the text
        // reads exactly as given.
        SpannableString s = util.getExpressionString(context, "好[微笑]字[不存在][点赞]");
        VerticalImageSpan[] spans = s.getSpans(0, s.length(), VerticalImageSpan.class);
        assertEquals(2, spans.length);
        // Each span must cover exactly its bracketed token, brackets included.
        assertEquals("[微笑]", s.subSequence(s.getSpanStart(spans[0]), s.getSpanEnd(spans[0])).toString());
        assertEquals("[点赞]", s.subSequence(s.getSpanStart(spans[1]), s.getSpanEnd(spans[1])).toString());
        assertEquals("好[微笑]字[不存在][点赞]", s.toString());
    }

    @Test
    public void spansOfTheGivenTextAreKept() {
        SpannableStringBuilder in = new SpannableStringBuilder("#话题# [大笑]");
        // Indices 0 to 4 cover the four characters "#话题#", so the colour ends before the face
        // token.
        in.setSpan(new ForegroundColorSpan(Color.BLUE), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString s = util.getExpressionString(context, in);
        // There is one span of each kind: the input's colour span survives the conversion, and the
        // face token gains its image span.
        assertEquals(1, s.getSpans(0, s.length(), ForegroundColorSpan.class).length);
        assertEquals(1, s.getSpans(0, s.length(), VerticalImageSpan.class).length);
    }

    @Test
    public void aPickedFaceIsItsTokenShownAsTheFace() {
        // Takes the first face of the list, so the list must not be empty.
        ChatFace face = util.getFaces().get(0);
        SpannableString s = util.addFace(context, face.getId(), face.getCharacter(), new EditText(context));
        assertEquals(face.getCharacter(), s.toString());
        VerticalImageSpan[] spans = s.getSpans(0, s.length(), VerticalImageSpan.class);
        assertEquals(1, spans.length);
        // The span ends at the last character, so the whole result is the face, with nothing after
        // it.
        assertEquals(s.length(), s.getSpanEnd(spans[0]));
    }
}
