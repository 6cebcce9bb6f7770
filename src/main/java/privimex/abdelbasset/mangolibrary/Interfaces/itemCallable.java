/*
 * Two-list callback in which genres come first and shows second; implementers also answer
 * globalCallable's three methods.
 */
package privimex.abdelbasset.mangolibrary.Interfaces;

import privimex.abdelbasset.mangolibrary.CustomObjects.ItemCarousel;

import java.util.ArrayList;

/**
 * Receives the genres and the shows of a shows-by-genre call.
 */
public interface itemCallable extends globalCallable {
    void returnLists(ArrayList<ItemCarousel> genresList, ArrayList<ItemCarousel> showsList);
}
