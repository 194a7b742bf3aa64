package telemetry.encoders;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EncoderDescriptorsTest {

    /** Every encoder of both packages gives each of its fields a protobuf tag of its own. */
    @Test
    public void everyDescriptorHasItsOwnTag() throws Exception {
        int encoders = 0;
        for (String known : new String[] {"telemetry.encoders.SdkContextEncoder", "app.logging.encode.LogEventEncoder"}) {
            String pkg = known.substring(0, known.lastIndexOf('.'));
            File dir = new File(getClass().getClassLoader().getResource(known.replace('.', '/') + ".class").toURI()).getParentFile();
            for (String name : dir.list()) {
                if (!name.endsWith(".class")) {
                    continue;
                }
                Class<?> type = Class.forName(pkg + "." + name.replace(".class", ""), false, getClass().getClassLoader());
                if (!ObjectEncoder.class.isAssignableFrom(type)) {
                    continue;
                }
                encoders++;
                Set<Integer> tags = new HashSet<>();
                for (Field field : type.getDeclaredFields()) {
                    if (field.getType() == FieldDescriptor.class && Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        Protobuf tag = ((FieldDescriptor) field.get(null)).getProperty(Protobuf.class);
                        assertNotNull(type + "." + field.getName(), tag);
                        assertTrue(type + "." + field.getName(), tag.tag() > 0 && tags.add(tag.tag()));
                    }
                }
            }
        }
        assertTrue(encoders >= 300);
    }
}
