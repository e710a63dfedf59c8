/*
 * Event with one carouselEmpty flag, set in the constructor and read through isCarouselEmpty.
 */
package com.garrilix.common.bean.walk;

public class HomeListCornersEvent {
    private boolean carouselEmpty;

    public HomeListCornersEvent(boolean carouselEmpty) {
        this.carouselEmpty = carouselEmpty;
    }

    public boolean isCarouselEmpty() {
        return carouselEmpty;
    }
}
