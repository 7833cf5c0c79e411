// Stand-in for EventBus (obfuscated name c): hands on to de.greenrobot.event.EventBus.getDefault().
package a.a.a;

import de.greenrobot.event.EventBus;

public class c {

    private static final c DEFAULT = new c();

    public static c a() {
        return DEFAULT;
    }

    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void b(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void c(Object event) {
        EventBus.getDefault().post(event);
    }
}
