package b.d.b.d.i.i;

import app.shared.util.maps.MapUtils;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class o1 implements ObjectEncoder
{
    /**
     * Single shared instance, set once when the class initializes.
     */
    public static final o1 a_4;

    @Override
    public final void encode(Object payload, Object context)
    {
        // Both casts run on entry, so a payload that is not a d4 or a context that is not an ObjectEncoderContext
        // fails with ClassCastException; null passes either cast.
        var item = (d4) payload;
        var encoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        a_4 = new o1();
        // Each tag gets its own property map, which is copied but not kept.
        var annotation1 = new j_2(1, m_2.DEFAULT);
        var properties1 = new HashMap<Class<? extends Annotation>, Annotation>();
        // Keyed by annotation type, so each map holds one entry; putting a second j_2 would
        // replace the first.
        properties1.put(annotation1.annotationType(), annotation1);
        if (properties1 == null)
        {
            Collections.emptyMap();
        }
        else
        {
            MapUtils.copyOf(properties1);
        }
        var annotation2 = new j_2(2, m_2.DEFAULT);
        var properties2 = new HashMap<Class<? extends Annotation>, Annotation>();
        properties2.put(annotation2.annotationType(), annotation2);
        if (properties2 == null)
        {
            Collections.emptyMap();
        }
        else
        {
            MapUtils.copyOf(properties2);
        }
        var annotation3 = new j_2(3, m_2.DEFAULT);
        var properties3 = new HashMap<Class<? extends Annotation>, Annotation>();
        properties3.put(annotation3.annotationType(), annotation3);
        if (properties3 == null)
        {
            Collections.emptyMap();
        }
        else
        {
            MapUtils.copyOf(properties3);
        }
    }
}
