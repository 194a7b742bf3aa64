package app.map;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import maps.delegate.MarkerDelegate;

@RunWith(RobolectricTestRunner.class)
public class MarkerTest {
    private final List<String> calls = new ArrayList<>();
    private Object tag;

    /** A delegate that records each call by name and keeps the tag that it is sent. */
    private Marker marker() {
        return new Marker((MarkerDelegate) Proxy.newProxyInstance(MarkerDelegate.class.getClassLoader(),
                new Class<?>[] {MarkerDelegate.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getTag")) return tag;
                    calls.add(method.getName() + (args == null ? "" : " " + args[0].getClass().getSimpleName()));
                    if (method.getName().equals("setTag")) tag = args[0];
                    return null;
                }));
    }

    @Test
    public void aTagIsSentAsTheTagAndComesBack() {
        Marker marker = marker();
        marker.setTag("shop");
        assertEquals(List.of("setTag ObjectWrapperImpl"), calls);
        assertEquals("shop", marker.getTag());
    }

    @Test
    public void aRotationIsSentAsTheRotation() {
        marker().setRotation(90f);
        assertEquals(List.of("setRotation Float"), calls);
    }
}
