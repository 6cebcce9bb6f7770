/*
 * One-argument callback with two behaviours picked by variant. Variant 1 turns a size into a
 * map-backed l5_2 by running a q0.j0_2 builder over the receiver and the start and end offsets.
 * Every other variant treats the argument as one paragraph of a multi-paragraph text. It appends
 * the selection outline of the start-to-end range within that paragraph to the receiver Path,
 * shifted to the paragraph's top.
 */
package app.presentation.dispatch;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.LinkedHashMap;

import app.ui.layout.l5_2;
import app.ui.layout.x4_2;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.Paragraph;
import androidx.compose.ui.text.AndroidParagraph;
import androidx.compose.ui.graphics.AndroidPath;

public final class SelectionLambda extends mi.k_2 implements li.k_2 {
    public final int variant;
    /**
     * Its type depends on the variant: a q0.e1_2 for variant 1, and a Compose Path backed by
     * AndroidPath otherwise.
     */
    public final Object receiver;
    public final int start;
    public final int end;

    public SelectionLambda(Object receiver, int start, int end, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.start = start;
        this.end = end;
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 1:
                // Only the low 32 bits of the value from s2.k_2.a reach the builder, as an int.
                long size = s2.k_2.a(obj);
                q0.e1_2 source = (q0.e1_2) receiver;
                q0.j0_2 builder = new q0.j0_2(source, this.start, this.end, (int) (size & 4294967295L));
                x4_2 scope = new x4_2();
                builder.invoke(scope);
                LinkedHashMap linkedHashMap = scope.a;
                l5_2 result = new l5_2(linkedHashMap);
                return result;
            default:
                ParagraphInfo layout = (ParagraphInfo) obj;
                androidx.compose.ui.graphics.Path target = (androidx.compose.ui.graphics.Path) receiver;
                Paragraph paragraph = layout.getParagraph();
                // The offsets are global to the whole text, so toLocalIndex maps them into this
                // paragraph before validation.
                int startOffset = layout.toLocalIndex(this.start);
                int endOffset = layout.toLocalIndex(this.end);
                AndroidParagraph androidParagraph = (AndroidParagraph) paragraph;
                CharSequence charSequence = androidParagraph.getCharSequence$ui_text_release();
                // Requires 0 <= start <= end <= length of the paragraph text. For example, a local
                // start of 5 with an end of 3, or an end of 6 on a 4-character paragraph, throws
                // IllegalArgumentException naming both values and the length.
                if (startOffset < 0 || startOffset > endOffset || endOffset > charSequence.length()) {
                    StringBuilder message = com.google.android.gms.internal.measurement.e2_2.p("start(", startOffset, ") or end(", endOffset, ") is out of range [0..");
                    message.append(charSequence.length());
                    message.append("], or start > end!");
                    throw new IllegalArgumentException(message.toString().toString());
                }
                // Builds the selection path of the range and adds it to the target path.
                Path path = new Path();
                h2.u_2 textLayout = androidParagraph.d;
                textLayout.d.getSelectionPath(startOffset, endOffset, path);
                int topPadding = textLayout.f;
                // Shifts the path down by the layout's top padding, but only when the padding is
                // nonzero and the path has content.
                if (topPadding != 0 && !path.isEmpty()) {
                    path.offset(0.0f, topPadding);
                }
                long l1 = androidx.compose.ui.geometry.OffsetKt.Offset(0.0f, layout.getTop());
                Matrix matrix = new Matrix();
                matrix.setTranslate(j1.c_2.d(l1), j1.c_2.e(l1));
                // Moves the path by the paragraph's top so that it lines up with the whole text
                // rather than with the paragraph alone.
                path.transform(matrix);
                long j = j1.c_2.b;
                AndroidPath targetPath = (AndroidPath) target;
                targetPath.getClass();
                float dx = j1.c_2.d(j);
                float dy = j1.c_2.e(j);
                // Appends to the target instead of replacing it, so repeated calls across
                // paragraphs build one combined path.
                targetPath.getInternalPath().addPath(path, dx, dy);
                return zh.q_2.a;
        }
    }
}
