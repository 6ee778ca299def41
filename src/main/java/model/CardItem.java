/*
 * Plain mutable holder for one card, shared by reference between the game's cards list and the
 * card's click listener, which reads and sets revealed and matchedCount directly and looks cards
 * up by index.
 */
package model;

import android.widget.ImageView;

/**
 * One card on the board: its drawable name ("@drawable/x"), its view, its position in cards, whether
 * its face shows in the current try, and whether it is matched (1) or not (0).
 */
public class CardItem {
    public String name;
    public ImageView view;
    public int index;
    public boolean revealed;
    public int matchedCount;
}
