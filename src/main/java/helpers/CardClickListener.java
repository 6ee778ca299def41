/*
 * Handles a tap on one card by turning it face up and adding its index to the game's shared
 * pairIds list, which holds the current try. A card whose name differs from the try's first card
 * ends the try: the error sound plays and the try's cards are covered after a delay. Once the try
 * holds as many equal cards as the last digit of the level type, they are marked matched,
 * addExtraTime is called, and a complete board stops the timers and opens the finish dialog.
 * pairIds and each card's revealed and matchedCount flags are the state this class shares with
 * ActivityPlayGame.
 */
package helpers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.syvazo.fruitschallenge.ActivityPlayGame;

import java.util.ArrayList;

import model.CardItem;

/**
 * The rule of the game. A try turns N cards, N being the digit in the level type; N cards of the
 * same drawable name are a match. A mirrored card ("m" and a name) is a card of its own kind. A
 * card unlike the try's first ends the try, and its cards are covered again after a short pause.
 */
public class CardClickListener implements View.OnClickListener {
    /**
     * During these 500 ms the wrong cards stay face up and still marked revealed, so taps on them
     * are ignored until they are covered.
     */
    private static final long COVER_DELAY_MILLIS = 500;

    private final ActivityPlayGame game;
    private final CardItem card;

    public CardClickListener(ActivityPlayGame game, CardItem card) {
        this.game = game;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        // Matched cards and cards already face up in this try return early, so one card can never
        // be counted twice toward a group.
        if (card.matchedCount != 0 || card.revealed) {
            return;
        }
        game.flipCard(card.index);
        card.revealed = true;
        game.pairIds.add(card.index);

        // pairIds cannot be empty here because the tapped index was just added; on the first tap
        // of a try, first is the card itself and the names are equal.
        CardItem first = game.cards.get(game.pairIds.get(0));
        if (!first.name.equals(card.name)) {
            game.playErrorSound();
            // The indices are copied before pairIds is cleared, so a new try can start at once
            // while the delayed cover still knows which cards to turn down.
            final ArrayList<Integer> tryIds = new ArrayList<>(game.pairIds);
            game.pairIds.clear();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int id : tryIds) {
                        ActivityPlayGame.coverCard(game, id);
                        // revealed is cleared only when the card is covered, keeping the card
                        // tap-proof for the whole delay.
                        game.cards.get(id).revealed = false;
                    }
                }
            }, COVER_DELAY_MILLIS);
            return;
        }

        // The level type ends in its group size: "match3" gives 3 and "mirror2" gives 2; parseInt
        // throws if the last character is not a digit.
        int cardsPerMatch = Integer.parseInt(game.levelType.substring(game.levelType.length() - 1));
        // Equal cards short of the group size keep the try open, for example the second of three
        // in match3.
        if (game.pairIds.size() < cardsPerMatch) {
            return;
        }
        for (int id : game.pairIds) {
            game.cards.get(id).matchedCount = 1;
        }
        game.pairIds.clear();
        game.addExtraTime();

        // Only a completed group can finish the board; the game timer is cancelled and nulled
        // before the finish dialog, so no further tick or time-up dialog follows.
        if (game.isBoardComplete()) {
            if (game.gameTimer != null) {
                game.gameTimer.cancel();
                game.gameTimer = null;
            }
            game.chronometer.stop();
            game.showFinishDialog();
        }
    }
}
