package WVVFcbLijHkudBhrHJcAMPiPOHhig;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A Hilt component holder: ltnrKgZeBXs() is generatedComponent(); an implementing class
 * overrides either one.
 */
public interface oulMECukWGPCkVXhEzdppJYniDuyaq_2 extends GeneratedComponentManager<Object> {
    default Object ltnrKgZeBXs() {
        return generatedComponent();
    }

    @Override
    default Object generatedComponent() {
        return ltnrKgZeBXs();
    }
}
