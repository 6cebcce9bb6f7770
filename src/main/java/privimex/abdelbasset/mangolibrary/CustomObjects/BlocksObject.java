/*
 * Bundles CarouselObject values, their item lists grouped under ordered Integer keys, and one int
 * position, with plain getters and setters and no logic of its own.
 */
package privimex.abdelbasset.mangolibrary.CustomObjects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

public class BlocksObject {

    private ArrayList<CarouselObject> carouselObjectArrayList;
    /**
     * Iterating this TreeMap visits keys in ascending order, so keys 3, 1, 2 come back as 1, 2, 3;
     * the inner HashMap keys on CarouselObject, which has no equals or hashCode of its own, so a
     * lookup matches only the same instance.
     */
    private TreeMap<Integer, HashMap<CarouselObject, ArrayList<ItemCarousel>>> blocksList;
    private int carousel_position;

    public TreeMap<Integer, HashMap<CarouselObject, ArrayList<ItemCarousel>>> getBlocksList() {
        return blocksList;
    }

    public ArrayList<CarouselObject> getCarouselObjectArrayList() {
        return carouselObjectArrayList;
    }

    public int getCarousel_position() {
        return carousel_position;
    }

    public void setBlocksList(TreeMap<Integer, HashMap<CarouselObject, ArrayList<ItemCarousel>>> blocksList) {
        this.blocksList = blocksList;
    }

    public void setCarouselObjectArrayList(ArrayList<CarouselObject> carouselObjectArrayList) {
        this.carouselObjectArrayList = carouselObjectArrayList;
    }

    public void setCarousel_position(int carousel_position) {
        this.carousel_position = carousel_position;
    }
}
