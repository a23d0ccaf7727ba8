/*
 * Static rule and selection helpers for card play. Card values are bytes whose /4 gives a rank and
 * %4 a suit, and most rules switch on the game in progress read from GameController: TIENLEN,
 * TIENLEN_SOLO, TIENLEN_MB, XAM and CATTE. identifyType and the is* checks classify a sorted play,
 * and beats and beatsSpecial decide whether one typed play tops another. suggestPlay and
 * suggestAlternative search a CardHand through the find* helpers for a play that tops the table
 * and return hand indices. The rest moves scene2d Card actors: exchange sorts that keep x
 * positions in step through swapCards, layout, selection animation with sounds, and tap helpers
 * that grow a selection into a run, a same-rank group or a pair run or quad. The only state is the
 * static padding and the two shared comparators, whose ascending flag each sort call sets just
 * before it sorts.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.utils.Array;
import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.tienlen.CardHand;
import vn.quaratra.screens.ui.AnimatedActor;
import vn.quaratra.services.SoundManager.SoundEffect;

import java.util.Comparator;

/**
 * Card combination rules, play suggestions and hand selection helpers.
 */
public class CardRules  {

    /**
     * Lift given to a selected card, also used as the offset of the selection effects: 15 units
     * when the screen is wider than 480 pixels, otherwise 7. It is evaluated once, when the class
     * is initialised, so a later change of screen width does not alter it.
     */
    private static final float padding = Gdx.graphics.getWidth() > 480 ? 15 : 7;


    /**
     * Shared comparator instances reused by sortRanks and sortCards. Each carries a mutable
     * ascending flag that those methods overwrite before every sort, so the flag keeps the last
     * caller's setting until the next call.
     */
    private static final ByteComparator   byteComparator = new ByteComparator();
    private static final CardComparator   cardComparator = new CardComparator();

    /*
     * Card swapping.
     */
    public static boolean swapCards( Array<Card> cardsA, int leftIdx, int rightIdx ) {
        // Swaps two list entries and exchanges their x positions, so the screen order follows the
        // list. y and the selected flag stay with each card. Returns true once a swap is
        // done.
        boolean swapped = false;
        if ( leftIdx >= 0 || leftIdx < cardsA.size ) {

            // An out-of-range right index wraps round instead of failing: one past the end becomes
            // 0, and a negative index becomes the last position. For example, with 5 cards,
            // rightIdx 5 swaps with index 0 and rightIdx -1 swaps with index 4.
            if (rightIdx >= cardsA.size) rightIdx = 0;
            else if (rightIdx < 0) rightIdx = cardsA.size - 1;
            // Swap data.
            Card cardL = cardsA.get(rightIdx);
            // cardL holds the entry taken from rightIdx and cardR the entry taken from leftIdx.
            // The two set calls then store each card in the other's slot.
            Card cardR = cardsA.get(leftIdx);
            cardsA.set(rightIdx, cardR);
            cardsA.set(leftIdx, cardL);

            // Swap layout positions.
            float newLeft = cardL.getX();
            // Only x is exchanged: cardL takes cardR's x, and cardR takes the x saved from cardL
            // before the change. After the swap each slot's card is therefore drawn where the
            // slot's previous card was.
            if (leftIdx > rightIdx) {
                cardL.setX(cardR.getX());
                cardR.setX(newLeft);
            } else {
                cardL.setX(cardR.getX());
                cardR.setX(newLeft);
            }
            swapped = true;
        }
        return swapped;
    }


    /**
     * Sort cards by value, playing the deal sound on each swap.
     */
    public static void sortByRank( Array<Card> cardsA ) {
        // Exchange sort on cardIndex, ascending. Every exchange goes through swapCards, so x
        // positions follow, and each one plays the deal sound. A fully reversed hand of 13
        // therefore plays up to 78 sounds (13*12/2).
        for ( int a = 0 ; a < cardsA.size-1 ; a++ ) {
            for ( int b = a+1 ; b < cardsA.size ; b++ ) {
                // cardIndex is compared as a signed byte, the same value that the rule checks
                // divide by 4. Comparing index a with every later b leaves the smallest remaining
                // value at a after each outer pass, and because swapCards moves the list entry and
                // its x together, the screen order matches the list order when the sort ends.
                if ( cardsA.get(a).cardIndex > cardsA.get(b).cardIndex ) {
                    GameController.playSound(SoundEffect.CHIABAI);
                    swapCards(cardsA,a,b);
                }
            }
        }
    }

    /**
     * Sorts raw card bytes in place on the key (value+4)%52 and plays the CHIABAI sound for each
     * exchange; no Card actor moves. The shift puts the values 48 to 51 first: 48 maps to 0 and 51
     * to 3, while 0 maps to 4 and 47 to 51. Example: {3, 49, 20} has the keys {7, 1, 24} and ends
     * as {49, 3, 20}.
     */
    public static void sortByModRank( byte[] cardsA ) {

        for ( int a = 0 ; a < cardsA.length-1 ; a++ ) {
            for ( int b = a+1 ; b < cardsA.length ; b++ ) {
                if ( (cardsA[a]+4)%52 > (cardsA[b]+4)%52 ) {
                    GameController.playSound( SoundEffect.CHIABAI );
                    // Swap.
                    byte temp = cardsA[a];
                    cardsA[a] = cardsA[b];
                    cardsA[b] = temp;
                }
            }
        }
    }

    /**
     * Sort cards by power.
     */
    public static void sortByPower( Array<Card> cardsA ) {
        // Same exchange sort keyed on suit. Only strictly greater pairs are exchanged, so
        // equal keys cause no sound or movement.
        for ( int a = 0 ; a < cardsA.size-1 ; a++ ) {
            for ( int b = a+1 ; b < cardsA.size ; b++ ) {
                // A strictly greater suit is needed for an exchange, so cards of equal suit keep
                // their relative order only as the exchange pattern allows; this is not a stable
                // sort.
                if ( cardsA.get(a).suit > cardsA.get(b).suit ) {
                    GameController.playSound(SoundEffect.CHIABAI);
                    swapCards(cardsA,a,b);
                }
            }
        }
    }

    /**
     * Compare card power and size.
     * @return 1 if card A sorts after B, and -1 otherwise.
     */
    public static int compareCards(Card cardA, Card cardB) {
        // Never returns 0. When either card has rank 12 and cardA.layout is not 1,
        // rank decides first and suit only separates equal ranks. Otherwise suit
        // decides first and cardIndex breaks ties, with a full tie giving 1.
        int isGreater = 1;
        // Example: cardA of rank 12 and suit 0 against cardB of rank 3 and suit 2, with
        // cardA.layout 0, takes the rank branch; the ranks differ and 12 is not at or below 3, so
        // the result is 1. With cardA.layout 1 the suit branch runs instead, and 0 < 2 gives -1.
        if ( (cardA.rank == 12 || cardB.rank == 12) && cardA.layout != 1 ) {
            if ( cardA.rank == cardB.rank ) {
                if ( cardA.suit <= cardB.suit ) isGreater = -1;
            } else if ( cardA.rank <= cardB.rank ) isGreater = -1;
        } else {
            if (cardA.suit < cardB.suit) {
                isGreater = -1;
            } else if (cardA.suit <= cardB.suit) {
                if (cardA.cardIndex < cardB.cardIndex) {
                    isGreater = -1;
                }
            }
        }
        return isGreater;
    }

    /**
     * Sort cards by rules.
     */
    public static void sortByRules( Array<Card> cardsA ) {
        // Sort cards.
        for ( int a = 0 ; a < cardsA.size-1 ; a++ ) {
            for ( int b = a+1 ; b < cardsA.size ; b++ ) {
                // compareCards never returns 0, so an exchange happens whenever it reports 1,
                // including a pair whose suit and cardIndex are both equal. Unlike sortByRank and
                // sortByPower this sort plays no sound, but x positions still follow through
                // swapCards.
                if ( compareCards(cardsA.get(a),cardsA.get(b)) > 0 ) {
                    swapCards(cardsA,a,b);
                }
            }
        }
    }

    /**
     * Plain ascending exchange sort of raw card bytes in place, silent and with no actors
     * involved. Ascending value order is the order that the neighbour checks in isStraight,
     * isPairRun and isFourPairs accept, since they expect each entry to be at the same rank as its
     * left neighbour or one rank above it.
     */
    public static void sortBytes( byte[] cardsA ) {
        // Sort cards.
        for ( int a = 0 ; a < cardsA.length-1 ; a++ ) {
            for ( int b = a+1 ; b < cardsA.length ; b++ ) {
                if ( cardsA[a] > cardsA[b] ) {
                    // Swap.
                    byte temp = cardsA[a];
                    cardsA[a] = cardsA[b];
                    cardsA[b] = temp;
                }
            }
        }
    }

    /*
     * Distributes cards horizontally across the playable area.
     */
    public static void layoutCards(int startX, int startY, int width, Array<Card> cardsA) {
        // Needs at least one card, since the first card's width sets the step. The cast applies to
        // the difference before the integer division, so the step is truncated: a width of 400, a
        // card width of 80 and 5 cards give (int) 320 / 5 = 64.
        int offset = (int) (width - cardsA.get(0).getWidth()) / cardsA.size;
        // The starting x is half of startX minus half the width. For startX 300 and width 400 it
        // is (300 - 200) / 2 = 50, and five cards then sit at 50, 114, 178, 242 and 306.
        int newLeft = (startX - width / 2) / 2;
        for (int curCard = 0; curCard < cardsA.size; curCard++) {
            // Cards flagged selected keep their current y, so a raised card stays raised; all
            // others go to startY.
            cardsA.get(curCard).setPosition(newLeft, cardsA.get(curCard).selected ? cardsA.get(curCard).getY() : startY);
            newLeft += offset;
        }
    }
    

    /**
     * Identify card combination type (single, pair, etc).
     */
    public static byte identifyType( byte[] cardData ) {
        // The tests run in a fixed order and the first match wins, so the codes are not in test
        // order: the straight (1) is tested after the quad (6). The result is -1 for anything
        // else, including an empty array, which fails every test. The checks compare neighbouring
        // entries, so cardData is expected in ascending order.
        byte cardType;
        if ( isSingle(cardData) ) {
            cardType = 0;
        } else if ( isPair(cardData) ) {
            cardType = 2;
        }  else if ( isTriple(cardData) ) {
            cardType = 3;
        } else if ( isPairRun(cardData) ) {
            cardType = 4;
        } else if ( isFourPairs(cardData) ) {
            cardType = 5;
        } else if ( isQuad(cardData) ) {
            cardType = 6;
        } else if ( isStraight(cardData) ) {
            cardType = 1;
        } else if (isDoubleQuad(cardData)){
            cardType = 7;
        } else {
            cardType = -1;
        }
        return cardType;
    }
    /**
     * True for eight cards whose first four share a rank and whose last four share a rank, rank
     * being value/4. The two halves are not compared with each other, and the order inside each
     * half does not matter. Example: {20, 21, 22, 23, 24, 25, 26, 27} gives ranks 5 and 6 and
     * passes.
     */
    public static boolean isDoubleQuad(byte[] cardData){
         return cardData.length==8
                && cardData[0]/4 == cardData[1]/4
                && cardData[1]/4 == cardData[2]/4
                && cardData[2]/4 == cardData[3]/4
                && cardData[4]/4 == cardData[5]/4
                && cardData[5]/4 == cardData[6]/4
                && cardData[6]/4 == cardData[7]/4;
    }

    /**
     * Identify combination as single (any card type).
     */
    public static boolean isSingle( byte[] cardData ) {
        // Any one card counts, whatever the game; an empty array is not a single.
        return cardData.length == 1;
    }

    /**
     * Identify combination as straight (consecutive cards incrementing by one).
     */
    public static boolean isStraight( byte[] cardData ) {
        // Needs at least three cards. The verdict starts false, and the game checks below can only
        // leave early with false. The final test then accepts the run in XAM, or elsewhere only
        // when the highest entry is not rank 12. Example in TIENLEN: {12, 17, 20} has ranks 3, 4,
        // 5 and passes; {40, 44, 48} has ranks 10, 11, 12 and is refused by the final test.
        boolean isStraight = false;

        if ( cardData.length >= 3 ) {
            // TIENLEN and TIENLEN_SOLO: each card must be exactly one rank above the card before
            // it, and suits are free.
            if ( GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN || GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO ) {
                for ( int a = 1 ; a < cardData.length ; a++ ) {
                    if ( cardData[a-1]/4 != cardData[a]/4-1 ) return isStraight;
                }
            } else if ( GameController.getCurrentGameType() == GameId.GAMEID_XAM ) {
                // When a rank-12 card is present, every rank is shifted up by 2 modulo 13 before
                // sorting, so rank 11 becomes 0, rank 12 becomes 1 and rank 0 becomes 2. Example:
                // the ranks {0, 11, 12} become {2, 0, 1}, sort to {0, 1, 2} and pass, while the
                // unshifted ranks would fail.
                if ( containsTwo(cardData) ) {
                    // Rotate ranks.
                    Array<Integer> newRanks = new Array<Integer>();
                    for ( int a = 0 ; a < cardData.length ; a++ ) {
                        newRanks.add( ( cardData[a]/4 + 2 ) % 13 );
                    }
                    newRanks.sort();
                    for ( int a = 1 ; a < newRanks.size ; a++ ) {
                        if ( newRanks.get(a-1) != newRanks.get(a)-1 ) return isStraight;
                    }
                } else {
                    // Without a rank-12 card, XAM uses the same consecutive-rank rule as TIENLEN.
                    for ( int a = 1 ; a < cardData.length ; a++ ) {
                        if ( cardData[a-1]/4 != cardData[a]/4-1 ) return isStraight;
                    }
                }
            } else if ( GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_MB ) {
                // TIENLEN_MB also needs every card in one suit: each neighbour must share value%4
                // and be exactly one rank up. Example: {12, 16, 20} (suit 0, ranks 3, 4, 5)
                // passes, while {12, 17, 20} fails on the suit of 17.
                for ( int a = 1 ; a < cardData.length ; a++ ) {
                    if ( cardData[a-1]%4 != cardData[a]%4 || cardData[a-1]/4 != cardData[a]/4-1 ) return isStraight;
                }
            }
            if ((GameController.getCurrentGameType() == GameId.GAMEID_XAM) || (cardData[cardData.length-1]/4 != 12)) { 
                isStraight = true;
            }
        }

        return isStraight;
    }

    /**
     * Determine if a combination contains a two.
     */
    public static boolean containsTwo( byte[] cardData ) {
        // The scan stops at the first card whose value/4 is 12; an empty array gives false.
        boolean hasTwo = false;
        for ( int a = 0 ; a < cardData.length ; a++ ) {
            if ( cardData[a]/4 == 12 ) {
                hasTwo = true;
                break;
            }
        }
        return hasTwo;
    }

    /**
     * Determine if a combination is a pair.
     */
    public static boolean isPair( byte[] cardData ) {
        // Only two-card arrays can pass. The game comes from
        // GameId.fromId(GameController.currentGameId), and games not named below get false.
        boolean isPair = true;
        if ( cardData.length != 2 ) {
            isPair = false;
        } else {
            GameId currGameId = GameId.fromId(GameController.currentGameId);
            if ( currGameId == GameId.GAMEID_TIENLEN
                    || currGameId == GameId.GAMEID_TIENLEN_SOLO
                    || currGameId == GameId.GAMEID_XAM ) {
                if ( cardData[0]/4 != cardData[1]/4 ) isPair = false;
            } else if ( currGameId == GameId.GAMEID_TIENLEN_MB ) {
                // TIENLEN_MB accepts either two rank-12 cards of any suits, or two cards of one
                // rank whose suits are 0 and 1, or 2 and 3, in either order. Example: 20 and 21
                // (rank 5, suits 0 and 1) pass; 20 and 22 (suits 0 and 2) fail; 48 and 51 pass as
                // rank 12.
                if ( !( cardData[0]/4 == 12 && cardData[1]/4 == 12 )  // Pair of twos.
                        && !( ( ( cardData[0]%4 == 0 && cardData[1]%4 == 1 )
                                || ( cardData[0]%4 == 2 && cardData[1]%4 == 3 )
                                || ( cardData[0]%4 == 1 && cardData[1]%4 == 0 )
                                || ( cardData[0]%4 == 3 && cardData[1]%4 == 2 ) )
                                && cardData[0]/4 == cardData[1]/4 ) // Suite pair.
                ) isPair = false;
            } else {
                isPair = false;
            }
        }
        return isPair;
    }

    /**
     * Determine if a combination is a triple.
     */
    public static boolean isTriple( byte[] cardData ) {
        // Order does not matter; only the equality of value/4 across all three cards is checked.
        return cardData.length==3 && cardData[0]/4 == cardData[1]/4 && cardData[1]/4 == cardData[2]/4;
    }

    /**
     * Determine if a combination is a quad.
     */
    public static boolean isQuad( byte[] cardData ) {
        // As with isTriple, only rank equality is tested, so the four cards may come in any order.
        return cardData.length==4 && cardData[0]/4 == cardData[1]/4 && cardData[1]/4 == cardData[2]/4 && cardData[2]/4 == cardData[3]/4;
    }

    /**
     * Determine if a combination is a run of pairs (six cards, three consecutive pairs).
     */
    public static boolean isPairRun( byte[] cardData ) {
        // Six cards read as three neighbouring pairs. In TIENLEN and TIENLEN_SOLO, for each index
        // a from 1: an odd a must match its left neighbour's rank, an even a must be one rank
        // above it, and no card from index 1 on may be rank 12 (index 0 shares index 1's rank, so
        // it is covered). Example: {12, 13, 16, 17, 20, 21} has ranks 3, 3, 4, 4, 5, 5 and passes.
        // XAM never accepts a pair run.
        boolean isPairRun = true;
        if ( cardData.length != 6 ) {
            isPairRun = false;
        } else {
            GameId currGameId = GameId.fromId(GameController.currentGameId);
            if ( currGameId == GameId.GAMEID_TIENLEN
                    || currGameId == GameId.GAMEID_TIENLEN_SOLO) {
                for ( int a = 1 ; a < cardData.length ; a++ ) {
                    if ( a % 2 == 1 && cardData[a-1]/4 != cardData[a]/4 ) {
                        isPairRun = false;
                        break;
                    }
                    if ( a % 2 == 0 && cardData[a-1]/4 != cardData[a]/4 - 1 ) {
                        isPairRun = false;
                        break;
                    }
                    if ( cardData[a]/4 == 12 ) {
                        isPairRun = false;
                        break;
                    }
                }
            } else if ( currGameId == GameId.GAMEID_XAM ) {
                isPairRun = false;
            } else if ( currGameId == GameId.GAMEID_TIENLEN_MB ) {
                // TIENLEN_MB adds suit rules on top of the rank rules. Within each pair the right
                // card's suit must be one above the left card's (an odd a checks its left
                // neighbour, an even a checks the card after it), and every two neighbours must
                // differ in value parity. Example: {12, 13, 16, 17, 20, 21} passes, with each pair
                // holding suits 0 and 1.
                for ( int a = 1 ; a < cardData.length ; a++ ) {
                    if ( a % 2 == 1 && cardData[a-1]/4 != cardData[a]/4 ) {
                        isPairRun = false;
                        break;
                    }
                    if ( a % 2 == 0 && cardData[a-1]/4 != cardData[a]/4 - 1 ) {
                        isPairRun = false;
                        break;
                    }
                    if ( a % 2 == 1 && cardData[a-1]%4 != cardData[a]%4 - 1 ) {
                        isPairRun = false;
                        break;
                    }
                    if ( a % 2 == 0 && cardData[a]%4 != cardData[a+1]%4 - 1 ) {
                        isPairRun = false;
                        break;
                    }
                    if ( (cardData[a-1]%2 == cardData[a]%2) || cardData[a]/4 == 12 ) {
                        isPairRun = false;
                        break;
                    }
                }
            }
        }
        return isPairRun;
    }

    /**
     * Determine if a combination is four pairs (eight consecutive cards with pairs at each rank).
     */
    public static boolean isFourPairs( byte[] cardData ) {
        // The same neighbouring-pair rules as isPairRun, applied to eight cards, that is four
        // pairs of consecutive ranks. Example: {12, 13, 16, 17, 20, 21, 24, 25} has ranks 3, 3, 4,
        // 4, 5, 5, 6, 6 and passes in TIENLEN. XAM never accepts it.
        boolean isFourPairs = true;
        if ( cardData.length != 8 ) {
            isFourPairs = false;
        } else {
            GameId currGameId = GameId.fromId(GameController.currentGameId);
            if ( currGameId == GameId.GAMEID_TIENLEN
                    || currGameId == GameId.GAMEID_TIENLEN_SOLO ) {
                for ( int a = 1 ; a < cardData.length ; a++ ) {
                    if ( a % 2 == 1 && cardData[a-1]/4 != cardData[a]/4 ) {
                        isFourPairs = false;
                        break;
                    }
                    if ( a % 2 == 0 && cardData[a-1]/4 != cardData[a]/4 - 1 ) {
                        isFourPairs = false;
                        break;
                    }
                    if ( cardData[a]/4 == 12 ) {
                        isFourPairs = false;
                        break;
                    }
                }
            } else if ( currGameId == GameId.GAMEID_XAM ) {
                isFourPairs = false;
            } else if ( currGameId == GameId.GAMEID_TIENLEN_MB ) {
                // TIENLEN_MB repeats the suit and parity rules of isPairRun across all eight
                // cards.
                for ( int a = 1 ; a < cardData.length ; a++ ) {
                    if ( a % 2 == 1 && cardData[a-1]/4 != cardData[a]/4 ) {
                        isFourPairs = false;
                        break;
                    }
                    if ( a % 2 == 0 && cardData[a-1]/4 != cardData[a]/4 - 1 ) {
                        isFourPairs = false;
                        break;
                    }
                    if ( a % 2 == 1 && cardData[a-1]%4 != cardData[a]%4 - 1 ) {
                        isFourPairs = false;
                        break;
                    }
                    if ( a % 2 == 0 && cardData[a]%4 != cardData[a+1]%4 - 1 ) {
                        isFourPairs = false;
                        break;
                    }
                    if ( (cardData[a-1]%2 == cardData[a]%2) || cardData[a]/4 == 12 ) {
                        isFourPairs = false;
                        break;
                    }
                }
            }
        }
        return isFourPairs;
    }

    /**
     * Determine if a combination beats another.
     */
    public static boolean beats( byte[] newCards, byte newType, byte[] prevCards, byte prevType ) {
        // Both plays are expected as sorted byte arrays carrying the types identifyType gives
        // them. The verdict starts true, and each case can only clear it. An untyped previous play
        // (-1) against a typed new play leaves the switch at once and returns true, without any
        // comparison.
        boolean defeatsOld = true;
        GameId currGameId = GameId.fromId(GameController.currentGameId);
        switch ( prevType ) {
        case -1:
            if ( newType != -1 ) {
                break;
            }
            // Both untyped: compare as singles.
        case 0:
            // TIENLEN and TIENLEN_SOLO: a higher single value wins, so 21 beats 20 even though
            // both are rank 5. A rank-12 single also falls to a pair run, four pairs or a quad.
            if ( currGameId == GameId.GAMEID_TIENLEN
                    || currGameId == GameId.GAMEID_TIENLEN_SOLO ) {
                if (  !((newType == 0 && newCards[0] > prevCards[0])
                        || (prevCards[0]/4 == 12 && (newType == 4 || newType == 5 || newType == 6))) ) {
                    defeatsOld = false;
                }
            } else if ( currGameId == GameId.GAMEID_XAM ) {
                // XAM needs both a higher value and a higher rank: 23 against 20 fails (both rank
                // 5), while 24 against 20 wins.
                if ( !((newType == 0 && newCards[0] > prevCards[0] && newCards[0]/4 > prevCards[0]/4)
                        || (prevCards[0]/4 == 12 && (newType == 4 || newType == 5 || newType == 6))) ) {
                    defeatsOld = false;
                }
            } else if ( currGameId == GameId.GAMEID_TIENLEN_MB ) {
                // TIENLEN_MB: the new card needs a higher value and must be either rank 12 or of
                // the same suit as the table card. Example: 24 beats 20 (both suit 0), 25 does not
                // (suit 1), and 49 beats 20 as a rank-12 card.
                if ( !(  ( newType == 0 && newCards[0] > prevCards[0] && ( ( ( newCards[0]/4 == 12 )
                        || ( newCards[0]%4 == prevCards[0]%4 ) ) ) ) 
                        || (prevCards[0]/4 == 12 && (newType == 4 || newType == 5 || newType == 6)) ) ) {
                    defeatsOld = false;
                }
            } else if ( currGameId == GameId.GAMEID_CATTE ) {
                // CATTE compares (rank+1)%13 and needs the same suit. This moves rank 12 to 0, the
                // lowest, and every other rank up by one. Example: 44 (rank 11, key 12) beats 40
                // (rank 10, key 11), while 48 (rank 12, key 0) never beats a card.
                if ( !( ( (newCards[0]/4+1) % 13 > (prevCards[0]/4+1) % 13 ) && newCards[0]%4 == prevCards[0]%4) ) {
                    defeatsOld = false;
                }
            } else {
                defeatsOld = false;
            }
            break;
        case 1:
            // Straights need equal length and are compared on their last, highest entry only; XAM
            // also needs a higher rank there.
            if ( currGameId == GameId.GAMEID_TIENLEN
                    || currGameId == GameId.GAMEID_TIENLEN_SOLO ) {
                if (  !(newType == 1 && newCards.length == prevCards.length && newCards[newCards.length-1] > prevCards[prevCards.length-1]) ) {
                    defeatsOld = false;
                }
            } else if ( currGameId == GameId.GAMEID_XAM ) {
                if ( !(newType == 1 && newCards.length == prevCards.length && (newCards[newCards.length-1] > prevCards[prevCards.length-1] && newCards[newCards.length-1]/4 > prevCards[prevCards.length-1]/4)) ) {
                    defeatsOld = false;
                }
            } else if ( currGameId == GameId.GAMEID_TIENLEN_MB ) {
                // TIENLEN_MB: after the length and top-value test, a new top of rank 12 is
                // refused, and the second loop requires every new card to share one suit. The
                // first loop compares each new card's suit with the suit of the previous play's
                // card one position further along.
                if ( !(newType == 1 && newCards.length == prevCards.length && newCards[newCards.length-1] > prevCards[prevCards.length-1] ) ) {
                    defeatsOld = false;
                } else {
                    if ( newCards[newCards.length-1]/4 == 12 ) {
                        defeatsOld = false;
                    } else {
                         for ( int a = 1 ; a < prevCards.length ; a++ ) {
                            if ( newCards[a-1]%4 != prevCards[a]%4 ) {
                                defeatsOld = false;
                                break;
                            }
                        }
                         for ( int a = 1 ; a < newCards.length ; a++ ) {
                            if ( newCards[a-1]%4 != newCards[a]%4 ) {
                                defeatsOld = false;
                                break;
                            }
                        }
                    }
                }
            } else {
                defeatsOld = false;
            }
            break;
        case 2:
            // Pairs are compared on index 1, the higher card of a sorted pair: {20, 23} beats {21,
            // 22} in TIENLEN because 23 > 22. A pair of rank-12 cards also falls to a quad or to
            // four pairs.
            if ( currGameId == GameId.GAMEID_TIENLEN
                    || currGameId == GameId.GAMEID_TIENLEN_SOLO ) {
                if (  !(  ( newType == 2 && newCards[1] > prevCards[1] )
                        || ( prevCards[0]/4 == 12 && (newType == 6 || newType == 5) ) ) ) {
                    defeatsOld = false;
                }
            } else if ( currGameId == GameId.GAMEID_XAM ) {
                // XAM also needs index 1 to be of a higher rank, so {20, 23} does not beat {21,
                // 22} here.
                if (  !(  ( newType == 2 && newCards[1] > prevCards[1] && newCards[1]/4 > prevCards[1]/4 )
                        || ( prevCards[0]/4 == 12 && (newType == 6 || newType == 5) ) ) ) {
                    defeatsOld = false;
                }
            } else if ( currGameId == GameId.GAMEID_TIENLEN_MB ) {
                // TIENLEN_MB: the new pair must be two rank-12 cards, or must match the previous
                // pair's suits position by position.
                if (  !(  ( newType == 2 && newCards[1] > prevCards[1] && ( ( ( newCards[0]/4 == 12 && newCards[1]/4 == 12 )
                        || ( newCards[0]%4 == prevCards[0]%4 && newCards[1]%4 == prevCards[1]%4 ) ) ) )
                        || ( prevCards[0]/4 == 12 && (newType == 6 || newType == 5) ) ) ) {
                    defeatsOld = false;
                }
            } else {
                defeatsOld = false;
            }
            break;
        case 3:
            // Triples are compared on index 2, the top card. XAM adds a higher rank, and
            // TIENLEN_MB needs three rank-12 cards or the same three suits in order.
            if ( currGameId == GameId.GAMEID_TIENLEN
                    || currGameId == GameId.GAMEID_TIENLEN_SOLO ) {
                if ( !( newType == 3 && newCards[2] > prevCards[2] ) ) {
                    defeatsOld = false;
                }
            } else if ( currGameId == GameId.GAMEID_XAM ) {
                if ( !( newType == 3 && newCards[2] > prevCards[2] && newCards[2]/4 > prevCards[2]/4 ) ) {
                    defeatsOld = false;
                }
            } else if ( currGameId == GameId.GAMEID_TIENLEN_MB ) {
                if ( !(  newType == 3 && newCards[2] > prevCards[2] && ( ( ( newCards[0]/4 == 12 && newCards[1]/4 == 12 && newCards[2]/4 == 12 )
                        || ( newCards[0]%4 == prevCards[0]%4 && newCards[1]%4 == prevCards[1]%4 && newCards[2]%4 == prevCards[2]%4 ) ) ) ) ) {
                    defeatsOld = false;
                }
            } else {
                defeatsOld = false;
            }
            break;
        case 4:
            // Pair runs are compared on index 5 in every game, and they fall to any quad or to any
            // four pairs, whatever the ranks.
            if ( !(  ( newType == 4 && newCards[5] > prevCards[5] )
                    || newType == 6 || newType == 5 ) ) {
                defeatsOld = false;
            }
            break;
        case 5:
            // Four pairs lose only to higher four pairs, compared at index 7.
            if ( !( newType == 5 && newCards[7] > prevCards[7] ) ) {
                defeatsOld = false;
            }
            break;
        case 6:
            // A quad falls to a higher quad (compared at index 3) or to any four pairs.
            if ( !( ( newType == 6 && newCards[3] > prevCards[3] ) || newType == 5 ) ) {
                defeatsOld = false;
            }
            break;
        default:
            // Type 7 and any other code land here and return false; beatsSpecial has the
            // double-quad case.
            defeatsOld = false;
            break;
        }
        return defeatsOld;
    }

    /**
     * Determine if a combination beats another (special rules).
     */
    public static boolean beatsSpecial( byte[] newCards, byte newType, byte[] prevCards, byte prevType ) {
        // A variant of beats whose single, straight, pair and triple cases all require XAM. Quads
        // and double quads are compared in any game. A previous type of 4 or 5 reaches default and
        // returns false.
        boolean defeatsOld = true;
        GameId currGameId = GameId.fromId(GameController.currentGameId);
        switch ( prevType ) {
        case -1:
            if ( newType != -1 ) {
                break;
            }
            // Both untyped: compare as singles.
        case 0:
            // A single falls to a higher XAM single, higher by both value and rank, or, when the
            // table single is rank 12, to any quad.
            if ( !( ( currGameId == GameId.GAMEID_XAM && newType == 0 && newCards[0] > prevCards[0] && newCards[0]/4 > prevCards[0]/4 ) || ( prevCards[0]/4 == 12 && newType == 6 ) ) ) {
                defeatsOld = false;
            }
            break;
        case 1:
            // Straights of equal length, in XAM. When the previous straight ends with rank 12, the
            // comparison point moves down. Example: the previous ranks {0, 1, 12} need a new top
            // rank above 1. The previous ranks {10, 11, 12} need a new top above 10, or, for a new
            // straight that also ends in 12, a card below the top that is above 10 and is not 11.
            if (  !( currGameId == GameId.GAMEID_XAM && newType == 1 && newCards.length == prevCards.length
                    && ( prevCards[prevCards.length-1]/4 == 12
                        ? ( prevCards[prevCards.length-2]/4 == 11
                            ? ( newCards[newCards.length-1]/4 == 12
                                ? newCards[newCards.length-2]/4 != 11 && newCards[newCards.length-2]/4 > prevCards[prevCards.length-3]/4
                                : newCards[newCards.length-1]/4 > prevCards[prevCards.length-3]/4 )
                            : newCards[newCards.length-1]/4 > prevCards[prevCards.length-2]/4 )
                        : newCards[newCards.length-1] > prevCards[prevCards.length-1] && newCards[newCards.length-1]/4 > prevCards[prevCards.length-1]/4 ) ) ) {
                defeatsOld = false;
            }
            break;
        case 2:
            // XAM pairs need a higher value and a higher rank at index 1. A pair of rank-12 cards
            // also falls to a double quad (type 7).
            if ( !( (currGameId == GameId.GAMEID_XAM) && ( (newType == 2 && newCards[1] > prevCards[1] && newCards[1]/4 > prevCards[1]/4) || ( prevCards[0]/4 == 12 && newType == 7 ) ) ) ) {
                defeatsOld = false;
            }
            break;
        case 3:
            // XAM triples are compared on index 2, by value and by rank.
            if ( !( currGameId == GameId.GAMEID_XAM && newType == 3 && newCards[2] > prevCards[2] && newCards[2]/4 > prevCards[2]/4 ) ) {
                defeatsOld = false;
            }
            break;
        case 6:
            // Quad against quad in any game, compared on index 3.
            if ( !( newType == 6 && newCards[3] > prevCards[3] ) ) {
                defeatsOld = false;
            }
            break;
        case 7:
        	// Double quads compare their last entry, index 7.
        	if ( !(( newType == 7 && newCards[7] > prevCards[7]))){
        		defeatsOld = false;
        	}
        	break;
        default:
            defeatsOld = false;
            break;
        }
        return defeatsOld;
    }

    /**
     * Suggest optimal play (cards to play).
     */
    public static byte[] suggestPlay( byte[] lastPlayCards, CardHand cardHand, float delay, boolean updateSelectionUI ) {
        // Returns indices into cardHand.cards, not card values, or null when nothing fits. topRank
        // holds a card value: it starts at the table's top card and is raised to the last selected
        // value when that is higher. Each call made with the previous hint still selected
        // therefore moves on to a stronger play. Hand cards are compared through cardIndex,
        // the same byte form as lastPlayCards.
        byte[] suggestedPlay = null;
        int cardCount = cardHand.cards.size;
        byte topRank = -1;
        byte[] selectedCards = cardHand.getSelectedCards();
        if ( lastPlayCards != null && lastPlayCards.length>0 ) {
            topRank = lastPlayCards[lastPlayCards.length-1];
        }
        // The last selected entry is compared with topRank like a card value. Example: with the
        // table {20} and a selected card of value 33, topRank becomes 33 and the search below
        // looks for a value above 33.
        if ( selectedCards != null & selectedCards.length>0 ) {
            if ( selectedCards[selectedCards.length-1] > topRank ) {
                topRank = selectedCards[selectedCards.length-1];
            }
        }
        GameId currGameId = GameId.fromId(GameController.currentGameId);
        // When updateSelectionUI is set, cardHand.updateCards(delay) runs before any selectCard
        // call. The later selectCard calls pass !selected, so they toggle: a suggested card that
        // is already selected becomes unselected.
        if ( updateSelectionUI ) cardHand.updateCards(delay);
        // Guide: 0 = single, 1 = straight, 2 = pair, 3 = triple, 4 = pair run, 5 = four pair run, 6 = quad, 7 = double quad

        // If no cards in last play...
        if ( lastPlayCards == null || lastPlayCards.length == 0 ) {
            // Empty table: an empty hand gives null. Otherwise the first card by index whose value
            // exceeds topRank is returned; with nothing selected, topRank is -1. Example: the hand
            // values {3, 10, 25} with 10 selected suggest index 2.
            if ( cardHand.cards.size == 0 ) return null;
            Array<Card> validCards = new Array<Card>();
            for ( int a = 0 ; a < cardCount ; a++ ) {
                // In 2 card endgames (tien len mien bac), play 2 first.
                if ( cardCount == 2 && currGameId == GameId.GAMEID_TIENLEN_MB ) {
                    // This scan does not depend on a, and it ignores topRank: in a two-card
                    // TIENLEN_MB hand, the first rank-12 card is returned.
                    for ( int b = 0 ; b < cardCount ; b++ ) {
                        if ( cardHand.cards.get(b).cardIndex/4 == 12 ) {
                            if ( updateSelectionUI ) selectCard(cardHand.cards.get(b), !cardHand.cards.get(b).selected, delay);
                            suggestedPlay = new byte[1];
                            suggestedPlay[0] = (byte) b;
                            return suggestedPlay;
                        }
                    }
                }
                if ( cardHand.cards.get(a).cardIndex > topRank ) {
                    if ( currGameId != GameId.GAMEID_XAM ) {
                        if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                        suggestedPlay = new byte[1];
                        suggestedPlay[0] = (byte) a;
                        return suggestedPlay;
                    } else {
                        // If only twos remain, do not play.
                        validCards.add(cardHand.cards.get(a));
                        // validCards is not cleared in this loop, so each XAM check leaves out
                        // every candidate tried so far, not only the current card. A card is
                        // suggested only if what remains is not made up only of rank-12 cards.
                        if ( !onlyTwosRemain(cardHand.cards, validCards) ) {
                            if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                            suggestedPlay = new byte[1];
                            suggestedPlay[0] = (byte) a;
                            return suggestedPlay;
                        }
                    }
                }
            }
            // When no card beats topRank, games other than XAM fall back to index 0, so repeated
            // calls wrap round to the first card. XAM has no such fallback.
            if ( currGameId != GameId.GAMEID_XAM ) {
                if ( updateSelectionUI ) selectCard(cardHand.cards.get(0), !cardHand.cards.get(0).selected, delay);
                suggestedPlay = new byte[1];
                suggestedPlay[0] = 0;
                return suggestedPlay;
            }
        }

        // Handle play of a single card.
        if ( lastPlayCards.length == 1 ) {
            // Single on the table. In TIENLEN, TIENLEN_SOLO and XAM, a table card of value 48 to
            // 51 is first answered with a three-pair run, then a quad, then a four-pair run; XAM
            // skips both pair-run searches. A result from this step is not selected here but in
            // the shared block at the end of the method.
            if ( currGameId == GameId.GAMEID_TIENLEN || currGameId == GameId.GAMEID_TIENLEN_SOLO || currGameId == GameId.GAMEID_XAM ) {
                if ( lastPlayCards[0] == 48 || lastPlayCards[0] == 49 || lastPlayCards[0] == 50 || lastPlayCards[0] == 51 ) {
                    if ( currGameId != GameId.GAMEID_XAM ) suggestedPlay = findPairRuns(-1,cardHand.cards, 3); // Check for triple pair run.
                    if ( suggestedPlay == null ) {
                        suggestedPlay = findQuadCards(-1,cardHand.cards); // Check for quad.
                        if ( suggestedPlay == null ) {
                            if ( currGameId != GameId.GAMEID_XAM ) suggestedPlay = findPairRuns(-1,cardHand.cards,4); // Check for pair run.
                        }
                    }
                }
                // No combination found: look for a higher single. In XAM a candidate must beat
                // topRank by value and by rank, and must not leave only rank-12 cards behind.
                if ( suggestedPlay == null ) {
                    if ( currGameId == GameId.GAMEID_XAM ) {
                        // If only twos remain, do not play.
                        for ( int a = 0 ; a < cardCount ; a++ ) {
                            Array<Card> validCards = new Array<Card>();
                            validCards.add(cardHand.cards.get(a));
                            if ( cardHand.cards.get(a).cardIndex > topRank ) {
                                if ( cardHand.cards.get(a).cardIndex/4 > topRank/4 && !onlyTwosRemain(cardHand.cards, validCards) ) {
                                    // find lowest beating card for throw.
                                    for ( int b = a+1 ; b < cardCount ; b++ ) {
                                        // If only twos remain, do not play.
                                        validCards.clear();
                                        validCards.add(cardHand.cards.get(b));
                                        // From the candidate a, the first later card b that still
                                        // beats topRank but has a lower value than a is preferred;
                                        // the scan stops at the first such b. XAM example: topRank
                                        // 28, hand {45, 33, 29}: 45 is the candidate, and 33 is
                                        // returned because it lies between 28 and 45 and its rank
                                        // 8 is above 7.
                                        if ( cardHand.cards.get(b).cardIndex < cardHand.cards.get(a).cardIndex && cardHand.cards.get(b).cardIndex > topRank && (cardHand.cards.get(b).cardIndex/4 > topRank/4) && !onlyTwosRemain(cardHand.cards, validCards) ) {
                                            if ( updateSelectionUI ) selectCard(cardHand.cards.get(b), !cardHand.cards.get(b).selected, delay);
                                            suggestedPlay = new byte[1];
                                            suggestedPlay[0] = (byte) b;
                                            return suggestedPlay;
                                        }
                                    }
                                    if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                                    suggestedPlay = new byte[1];
                                    suggestedPlay[0] = (byte) a;
                                    return suggestedPlay;
                                }
                            }
                        }
                    } else {
                        for ( int a = 0 ; a < cardCount ; a++ ) {
                            if ( cardHand.cards.get(a).cardIndex > topRank ) {
                                // find lowest beating card for throw.
                                for ( int b = a+1 ; b < cardCount ; b++ ) {
                                    // Example: topRank 28, hand {45, 30, 29}: 45 is the first
                                    // beater, and 30 is returned, being the first later card
                                    // between 28 and 45, even though 29 is lower still.
                                    if ( cardHand.cards.get(b).cardIndex < cardHand.cards.get(a).cardIndex && cardHand.cards.get(b).cardIndex > topRank ) {
                                        if ( updateSelectionUI ) selectCard(cardHand.cards.get(b), !cardHand.cards.get(b).selected, delay);
                                        suggestedPlay = new byte[1];
                                        suggestedPlay[0] = (byte) b;
                                        return suggestedPlay;
                                    }
                                }
                                if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                                suggestedPlay = new byte[1];
                                suggestedPlay[0] = (byte) a;
                                return suggestedPlay;
                            }
                        }
                    }
                    // Retry against the table card alone.
                    if ( topRank > lastPlayCards[lastPlayCards.length-1] ) {
                        // This second pass is reached only when the selection had raised topRank
                        // above the table card. It drops back to the table card and returns the
                        // first card by index that beats it, without preferring a lower card.
                        // Example: table {20}, selection {45}, hand {21, 30, 45}: nothing exceeds
                        // 45, so index 0 (21) is suggested.
                        topRank = lastPlayCards[lastPlayCards.length-1];
                        if ( currGameId == GameId.GAMEID_XAM ) {
                            for ( int a = 0 ; a < cardCount ; a++ ) {
                                Array<Card> validCards = new Array<Card>();
                                validCards.add(cardHand.cards.get(a));
                                if ( cardHand.cards.get(a).cardIndex > topRank && (cardHand.cards.get(a).cardIndex/4 > topRank/4) && !onlyTwosRemain(cardHand.cards, validCards) ) {
                                    if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                                    suggestedPlay = new byte[1];
                                    suggestedPlay[0] = (byte) a;
                                    return suggestedPlay;
                                }
                            }
                        } else {
                            for ( int a = 0 ; a < cardCount ; a++ ) {
                                if ( cardHand.cards.get(a).cardIndex > topRank ) {
                                    if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                                    suggestedPlay = new byte[1];
                                    suggestedPlay[0] = (byte) a;
                                    return suggestedPlay;
                                }
                            }
                        }
                    }
                }
            } else if ( currGameId == GameId.GAMEID_TIENLEN_MB ) {
                // TIENLEN_MB tests the table card's rank with /4 instead of the list of values 48
                // to 51, and it tries all three combinations, with no XAM exclusion.
                if ( lastPlayCards[0]/4 == 12 ) {
                    suggestedPlay = findPairRuns(-1, cardHand.cards, 3); // Check for triple pair run.
                    if ( suggestedPlay == null ) {
                        suggestedPlay = findQuadCards(-1, cardHand.cards); // Check for quad.
                        if ( suggestedPlay == null ) suggestedPlay = findPairRuns(-1, cardHand.cards, 4); // Check for pair run.
                    }
                }
                if ( suggestedPlay == null ) {
                    for ( int a = 0 ; a < cardCount ; a++ ) {
                        // In 2 card endgame (tien len mien bac), play 2 first.
                        if ( cardCount == 2 ) {
                            // With two cards in hand, a rank-12 card above topRank is played
                            // first.
                            for ( int b = 0 ; b < cardCount ; b++ ) {
                                if ( cardHand.cards.get(b).cardIndex > topRank && cardHand.cards.get(b).cardIndex/4 == 12 ) {
                                    if ( updateSelectionUI ) selectCard(cardHand.cards.get(b), !cardHand.cards.get(b).selected, delay);
                                    suggestedPlay = new byte[1];
                                    suggestedPlay[0] = (byte) b;
                                    return suggestedPlay;
                                }
                            }
                        }
                        // Otherwise a card must beat topRank in value and share topRank's suit.
                        // topRank%4 uses whatever value topRank holds, so after a raise by the
                        // selection, the selected card's suit is the one that must match. Example:
                        // topRank 20 (suit 0), hand {33, 28, 24}: 28 is the first same-suit beater
                        // and 24 is the first later card below it, so 24 is returned.
                        if ( cardHand.cards.get(a).cardIndex > topRank && cardHand.cards.get(a).cardIndex%4 == topRank%4 ) {
                            // Prefer the lowest beating card of the same suit.
                            for ( int b = a+1 ; b < cardCount ; b++ ) {
                                if ( cardHand.cards.get(b).cardIndex < cardHand.cards.get(a).cardIndex && cardHand.cards.get(b).cardIndex > topRank && cardHand.cards.get(b).cardIndex%4 == topRank%4 ) {
                                    if ( updateSelectionUI ) selectCard(cardHand.cards.get(b), !cardHand.cards.get(b).selected, delay);
                                    suggestedPlay = new byte[1];
                                    suggestedPlay[0] = (byte) b;
                                    return suggestedPlay;
                                }
                            }
                            if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                            suggestedPlay = new byte[1];
                            suggestedPlay[0] = (byte) a;
                            return suggestedPlay;
                        }
                        // A rank-12 card above topRank is accepted in any suit, but a lower
                        // replacement b must still share topRank's suit.
                        if ( cardHand.cards.get(a).cardIndex > topRank && cardHand.cards.get(a).cardIndex/4 == 12 ) { // Handle a two.
                            for ( int b = a+1 ; b < cardCount ; b++ ) {
                                if ( cardHand.cards.get(b).cardIndex < cardHand.cards.get(a).cardIndex && cardHand.cards.get(b).cardIndex > topRank && cardHand.cards.get(b).cardIndex%4 == topRank%4 ) {
                                    if ( updateSelectionUI ) selectCard(cardHand.cards.get(b), !cardHand.cards.get(b).selected, delay);
                                    suggestedPlay = new byte[1];
                                    suggestedPlay[0] = (byte) b;
                                    return suggestedPlay;
                                }
                            }
                            if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                            suggestedPlay = new byte[1];
                            suggestedPlay[0] = (byte) a;
                            return suggestedPlay;
                        }
                    }
                    // Retry against the table card alone.
                    if ( topRank > lastPlayCards[lastPlayCards.length-1] ) {
                        // Retry against the table card with the same two rules, same suit or rank
                        // 12, when the first pass against a selection-raised topRank found
                        // nothing.
                        topRank = lastPlayCards[lastPlayCards.length-1];
                        for ( int a = 0 ; a < cardCount ; a++ ) {
                            if ( cardHand.cards.get(a).cardIndex > topRank && cardHand.cards.get(a).cardIndex%4 == topRank%4 ) { // Card of the same suit.
                                if ( a+1 < cardCount ){
                                    for ( int b = a+1 ; b < cardCount ; b++ ) {
                                        if ( cardHand.cards.get(b).cardIndex < cardHand.cards.get(a).cardIndex && cardHand.cards.get(b).cardIndex > topRank && cardHand.cards.get(b).cardIndex%4 == topRank%4 ) {
                                            if ( updateSelectionUI ) selectCard(cardHand.cards.get(b), !cardHand.cards.get(b).selected, delay);
                                            suggestedPlay = new byte[1];
                                            suggestedPlay[0] = (byte) b;
                                            return suggestedPlay;
                                        }
                                    }
                                }
                                if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                                suggestedPlay = new byte[1];
                                suggestedPlay[0] = (byte) a;
                                return suggestedPlay;
                            }
                            if ( cardHand.cards.get(a).cardIndex > topRank && cardHand.cards.get(a).cardIndex/4 == 12 ) { // Handle a two.
                                if ( a+1 < cardCount ){
                                    for ( int b = a+1 ; b < cardCount ; b++ ) {
                                        if ( cardHand.cards.get(b).cardIndex < cardHand.cards.get(a).cardIndex && cardHand.cards.get(b).cardIndex > topRank && cardHand.cards.get(b).cardIndex%4 == topRank%4 ) {
                                            if ( updateSelectionUI ) selectCard(cardHand.cards.get(b), !cardHand.cards.get(b).selected, delay);
                                            suggestedPlay = new byte[1];
                                            suggestedPlay[0] = (byte) b;
                                            return suggestedPlay;
                                        }
                                    }
                                }
                                if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                                suggestedPlay = new byte[1];
                                suggestedPlay[0] = (byte) a;
                                return suggestedPlay;
                            }
                        }
                    }
                }
            }

        // Handle play of two cards.
        } else if ( lastPlayCards.length == 2 ) {
            // Two cards on the table: findBeatingSingle returns a pair whose chosen card beats
            // topRank. If there is none and the table pair starts at 48 or more, games other than
            // XAM try a quad and then a four-pair run.
            suggestedPlay = findBeatingSingle(topRank, cardHand.cards);
            // Check for quad or pair run.
            if ( suggestedPlay == null && ( lastPlayCards[0] >= 48 && currGameId != GameId.GAMEID_XAM ) ) {
                suggestedPlay = findQuadCards(-1, cardHand.cards);
                if ( suggestedPlay == null ) suggestedPlay = findPairRuns(-1, cardHand.cards, 4);
            }

        // Handle play of three cards.
        } else if ( lastPlayCards.length == 3 ) {
            // Three cards: a triple is answered by findBeatingPair, which returns three indices,
            // with one retry against the table's own top when the selection had raised topRank.
            // TIENLEN_MB uses the suit-matching findBeatingTriple. Any other three-card play is
            // searched as a straight.
            if ( isTriple(lastPlayCards) ) {
                if ( currGameId == GameId.GAMEID_TIENLEN || currGameId == GameId.GAMEID_TIENLEN_SOLO || currGameId == GameId.GAMEID_XAM ) {
                    suggestedPlay = findBeatingPair(topRank, cardHand.cards);
                    if ( suggestedPlay == null && topRank  > lastPlayCards[lastPlayCards.length-1] ) {
                        topRank = lastPlayCards[lastPlayCards.length-1];
                        suggestedPlay = findBeatingPair(topRank, cardHand.cards);
                    }
                } else if ( currGameId == GameId.GAMEID_TIENLEN_MB ) {
                    suggestedPlay = findBeatingTriple(lastPlayCards, cardHand.cards);
                }
            } else {
                suggestedPlay = findBeatingSequence(lastPlayCards, topRank, cardHand.cards, (byte) lastPlayCards.length);
            }

        // Handle play of four cards.
        } else if ( lastPlayCards.length == 4 ) {
            // Four cards: a quad is answered by a quad whose starting card beats topRank. Outside
            // XAM a four-pair run follows, then a quad measured against the table's top when the
            // selection had raised topRank.
            if ( isQuad(lastPlayCards) ) {
                suggestedPlay = findQuadCards((int) topRank, cardHand.cards);
                if ( suggestedPlay == null && currGameId != GameId.GAMEID_XAM ) {
                    suggestedPlay = findPairRuns(-1, cardHand.cards, 4);
                    if ( suggestedPlay == null && topRank > lastPlayCards[lastPlayCards.length-1] ) {
                        suggestedPlay = findQuadCards(lastPlayCards[lastPlayCards.length-1], cardHand.cards);
                    }
                }
            } else {
                suggestedPlay = findBeatingSequence(lastPlayCards, topRank, cardHand.cards, (byte) lastPlayCards.length);
            }

        // Handle plays of odd card sequences.
        } else if ( lastPlayCards.length == 5 || lastPlayCards.length == 7 || lastPlayCards.length == 9 || lastPlayCards.length == 11 ) {
            // Odd lengths from 5 to 11 can only be straights here.
            suggestedPlay = findBeatingSequence(lastPlayCards, topRank, cardHand.cards, (byte) lastPlayCards.length);

        // Handle plays of six, eight, or (if available) ten card sequences.
        } else if ( lastPlayCards.length == 6 ) {
            // Six cards: a pair run outside XAM is answered by a higher three-pair run, then any
            // quad, then any four-pair run, in that order. Anything else, including every six-card
            // play in XAM, is searched as a straight.
            if ( isPairRun(lastPlayCards) && currGameId != GameId.GAMEID_XAM ) {
                suggestedPlay = findPairRuns(topRank, cardHand.cards, 3); // Check for triple pair run.
                if ( suggestedPlay == null ) suggestedPlay = findQuadCards(-1, cardHand.cards); // Next, check for quad.
                if ( suggestedPlay == null ) suggestedPlay = findPairRuns(-1, cardHand.cards, 4); // Check for pair run.
            } else {
                suggestedPlay = findBeatingSequence(lastPlayCards, topRank, cardHand.cards, (byte) lastPlayCards.length);
            }
        } else if ( lastPlayCards.length == 8 && currGameId != GameId.GAMEID_XAM ) {
            // Eight cards outside XAM: four pairs need higher four pairs measured against the
            // table's top value rather than topRank, so the selection does not move this search.
            if ( isFourPairs(lastPlayCards) ) {
                suggestedPlay = findPairRuns(lastPlayCards[lastPlayCards.length-1], cardHand.cards, 4); // Check for pair run.
            } else {
                suggestedPlay = findBeatingSequence(lastPlayCards, topRank, cardHand.cards, (byte) lastPlayCards.length);
            }
        } else if ( lastPlayCards.length == 10 && currGameId != GameId.GAMEID_XAM ) {
            // Ten cards outside XAM are searched as a straight. Eight or ten cards in XAM, and any
            // length not handled above, leave suggestedPlay null.
            suggestedPlay = findBeatingSequence(lastPlayCards, topRank, cardHand.cards, (byte) lastPlayCards.length);
        }

        // If play found, show selection.
        if ( suggestedPlay != null ) {
            // Each single-card path above returns early after selecting its own card, so this
            // block selects the multi-card results and the combinations that answer a single.
            // Because selectCard toggles each card, applying the indices while other cards are
            // selected would mix the two sets.
            boolean cardsSelected = false;
            // If a hand card is already selected, don't update the selection.
            for ( int a = 0 ; a < cardHand.cards.size ; a++ ) {
                if ( cardHand.cards.get(a).selected ) cardsSelected = true;
            }
            for ( int a = 0 ; a < suggestedPlay.length ; a++ ) {
                if ( updateSelectionUI && !cardsSelected ) {
                    selectCard(cardHand.cards.get(suggestedPlay[a]), !cardHand.cards.get(suggestedPlay[a]).selected, delay);
                }
            }
        }
        return suggestedPlay;
    }


    /**
     * Suggest a play, ignoring the cards already selected in hand.
     */
    public static byte[] suggestAlternative( byte[] lastPlayCards, CardHand cardHand, float delay, boolean updateSelectionUI ) {
        // The same search as suggestPlay, except that topRank is the table's top value only and is
        // never raised by the hand's selection, so the hint does not move on past selected cards.
        byte[] suggestedPlay = null;
        int cardCount = cardHand.cards.size;
        byte topRank = -1;
        if ( lastPlayCards != null && lastPlayCards.length>0 ) {
            topRank = lastPlayCards[lastPlayCards.length-1];
        }
        GameId currGameId = GameId.fromId(GameController.currentGameId);
        if ( updateSelectionUI ) cardHand.updateCards(delay);
        // Guide: 0 = single, 1 = straight, 2 = pair, 3 = triple, 4 = pair run, 5 = four pair run, 6 = quad, 7 = double quad

        // If no cards in last play...
        if ( lastPlayCards == null || lastPlayCards.length == 0 ) {
            // Empty table: with topRank -1, any card with a non-negative value qualifies, so index
            // 0 is normally the hint, apart from the two-card TIENLEN_MB rule that prefers a
            // rank-12 card.
            if ( cardHand.cards.size == 0 ) return null;
            Array<Card> validCards = new Array<Card>();
            for ( int a = 0 ; a < cardCount ; a++ ) {
                // In 2 card endgames (tien len mien bac), play 2 first.
                if ( cardCount == 2 && currGameId == GameId.GAMEID_TIENLEN_MB ) {
                    for ( int b = 0 ; b < cardCount ; b++ ) {
                        if ( cardHand.cards.get(b).cardIndex/4 == 12 ) {
                            if ( updateSelectionUI ) selectCard(cardHand.cards.get(b), !cardHand.cards.get(b).selected, delay);
                            suggestedPlay = new byte[1];
                            suggestedPlay[0] = (byte) b;
                            return suggestedPlay;
                        }
                    }
                }
                if ( cardHand.cards.get(a).cardIndex > topRank ) {
                    if ( currGameId != GameId.GAMEID_XAM ) {
                        if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                        suggestedPlay = new byte[1];
                        suggestedPlay[0] = (byte) a;
                        return suggestedPlay;
                    } else {
                        // If only twos remain, do not play.
                        validCards.add(cardHand.cards.get(a));
                        // As in suggestPlay, validCards grows across the loop, so each XAM check
                        // leaves out every candidate tried so far.
                        if ( !onlyTwosRemain(cardHand.cards, validCards) ) {
                            if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                            suggestedPlay = new byte[1];
                            suggestedPlay[0] = (byte) a;
                            return suggestedPlay;
                        }
                    }
                }
            }
            if ( currGameId != GameId.GAMEID_XAM ) {
                if ( updateSelectionUI ) selectCard(cardHand.cards.get(0), !cardHand.cards.get(0).selected, delay);
                suggestedPlay = new byte[1];
                suggestedPlay[0] = 0;
                return suggestedPlay;
            }
        }

        // Handle play of a single card.
        if ( lastPlayCards.length == 1 ) {
            // Single on the table: a card of value 48 to 51 is first answered with the same
            // combination searches as in suggestPlay, and then the first beater is taken, with a
            // later, lower beater preferred.
            if ( currGameId == GameId.GAMEID_TIENLEN
                    || currGameId == GameId.GAMEID_TIENLEN_SOLO
                    || currGameId == GameId.GAMEID_XAM ) {
                if ( lastPlayCards[0] == 48 || lastPlayCards[0] == 49 || lastPlayCards[0] == 50 || lastPlayCards[0] == 51 ) {
                    if ( currGameId != GameId.GAMEID_XAM ) suggestedPlay = findPairRuns(-1,cardHand.cards, 3); // Check for triple pair run.
                    if ( suggestedPlay == null ) {
                        suggestedPlay = findQuadCards(-1,cardHand.cards); // Check for quad.
                        if ( suggestedPlay == null ) {
                            if ( currGameId != GameId.GAMEID_XAM ) suggestedPlay = findPairRuns(-1,cardHand.cards,4); // Check for pair run.
                        }
                    }
                }
                if ( suggestedPlay == null ) {
                    if ( currGameId == GameId.GAMEID_XAM ) {
                        // If only twos remain, do not play.
                        for ( int a = 0 ; a < cardCount ; a++ ) {
                            Array<Card> validCards = new Array<Card>();
                            validCards.add(cardHand.cards.get(a));
                            if ( cardHand.cards.get(a).cardIndex > topRank ) {
                                if ( cardHand.cards.get(a).cardIndex/4 > topRank/4 && !onlyTwosRemain(cardHand.cards, validCards) ) {
                                    // find lowest beating card for throw.
                                    for ( int b = a+1 ; b < cardCount ; b++ ) {
                                        // If only twos remain, do not play.
                                        validCards.clear();
                                        validCards.add(cardHand.cards.get(b));
                                        if ( cardHand.cards.get(b).cardIndex < cardHand.cards.get(a).cardIndex && cardHand.cards.get(b).cardIndex > topRank && (cardHand.cards.get(a).cardIndex/4 > topRank/4) && !onlyTwosRemain(cardHand.cards, validCards) ) {
                                            if ( updateSelectionUI ) selectCard(cardHand.cards.get(b), !cardHand.cards.get(b).selected, delay);
                                            suggestedPlay = new byte[1];
                                            suggestedPlay[0] = (byte) b;
                                            return suggestedPlay;
                                        }
                                    }
                                    if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                                    suggestedPlay = new byte[1];
                                    suggestedPlay[0] = (byte) a;
                                    return suggestedPlay;
                                }
                            }
                        }
                    } else {
                        for ( int a = 0 ; a < cardCount ; a++ ) {
                            if ( cardHand.cards.get(a).cardIndex > topRank ) {
                                // find lowest beating card for throw.
                                for ( int b = a+1 ; b < cardCount ; b++ ) {
                                    if ( cardHand.cards.get(b).cardIndex < cardHand.cards.get(a).cardIndex && cardHand.cards.get(b).cardIndex > topRank ) {
                                        if ( updateSelectionUI ) selectCard(cardHand.cards.get(b), !cardHand.cards.get(b).selected, delay);
                                        suggestedPlay = new byte[1];
                                        suggestedPlay[0] = (byte) b;
                                        return suggestedPlay;
                                    }
                                }
                                if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                                suggestedPlay = new byte[1];
                                suggestedPlay[0] = (byte) a;
                                return suggestedPlay;
                            }
                        }
                    }
                    // Retry against the table card alone.
                    if ( topRank > lastPlayCards[lastPlayCards.length-1] ) {
                        topRank = lastPlayCards[lastPlayCards.length-1];
                        for ( int a = 0 ; a < cardCount ; a++ ) {
                            Array<Card> validCards = new Array<Card>();
                            validCards.add(cardHand.cards.get(a));
                            if ( cardHand.cards.get(a).cardIndex > topRank && (cardHand.cards.get(a).cardIndex/4 > topRank/4) && !onlyTwosRemain(cardHand.cards, validCards) ) {
                                if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                                suggestedPlay = new byte[1];
                                suggestedPlay[0] = (byte) a;
                                return suggestedPlay;
                            }
                        }
                    }
                }
            } else if ( currGameId == GameId.GAMEID_TIENLEN_MB ) {
                // TIENLEN_MB single: the same same-suit-or-rank-12 rules as suggestPlay, but with
                // topRank fixed at the table card, so the suit to match is the table card's suit.
                if ( lastPlayCards[0]/4 == 12 ) {
                    suggestedPlay = findPairRuns(-1, cardHand.cards, 3); // Check for triple pair run.
                    if ( suggestedPlay == null ) {
                        suggestedPlay = findQuadCards(-1, cardHand.cards); // Check for quad.
                        if ( suggestedPlay == null ) suggestedPlay = findPairRuns(-1, cardHand.cards, 4); // Check for pair run.
                    }
                }
                if ( suggestedPlay == null ) {
                    for ( int a = 0 ; a < cardCount ; a++ ) {
                        // In 2 card endgame (tien len mien bac), play 2 first.
                        if ( cardCount == 2 ) {
                            for ( int b = 0 ; b < cardCount ; b++ ) {
                                if ( cardHand.cards.get(b).cardIndex > topRank && cardHand.cards.get(b).cardIndex/4 == 12 ) {
                                    if ( updateSelectionUI ) selectCard(cardHand.cards.get(b), !cardHand.cards.get(b).selected, delay);
                                    suggestedPlay = new byte[1];
                                    suggestedPlay[0] = (byte) b;
                                    return suggestedPlay;
                                }
                            }
                        }
                        if ( cardHand.cards.get(a).cardIndex > topRank && cardHand.cards.get(a).cardIndex%4 == topRank%4 ) {
                            // Prefer the lowest beating card of the same suit.
                            for ( int b = a+1 ; b < cardCount ; b++ ) {
                                if ( cardHand.cards.get(b).cardIndex < cardHand.cards.get(a).cardIndex && cardHand.cards.get(b).cardIndex > topRank && cardHand.cards.get(b).cardIndex%4 == topRank%4 ) {
                                    if ( updateSelectionUI ) selectCard(cardHand.cards.get(b), !cardHand.cards.get(b).selected, delay);
                                    suggestedPlay = new byte[1];
                                    suggestedPlay[0] = (byte) b;
                                    return suggestedPlay;
                                }
                            }
                            if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                            suggestedPlay = new byte[1];
                            suggestedPlay[0] = (byte) a;
                            return suggestedPlay;
                        }
                        if ( cardHand.cards.get(a).cardIndex > topRank && cardHand.cards.get(a).cardIndex/4 == 12 ) { // Handle a two.
                            for ( int b = a+1 ; b < cardCount ; b++ ) {
                                if ( cardHand.cards.get(b).cardIndex < cardHand.cards.get(a).cardIndex && cardHand.cards.get(b).cardIndex > topRank && cardHand.cards.get(b).cardIndex%4 == topRank%4 ) {
                                    if ( updateSelectionUI ) selectCard(cardHand.cards.get(b), !cardHand.cards.get(b).selected, delay);
                                    suggestedPlay = new byte[1];
                                    suggestedPlay[0] = (byte) b;
                                    return suggestedPlay;
                                }
                            }
                            if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                            suggestedPlay = new byte[1];
                            suggestedPlay[0] = (byte) a;
                            return suggestedPlay;
                        }
                    }
                    // Retry against the table card alone.
                    if ( topRank > lastPlayCards[lastPlayCards.length-1] ) {
                        topRank = lastPlayCards[lastPlayCards.length-1];
                        for ( int a = 0 ; a < cardCount ; a++ ) {
                            if ( cardHand.cards.get(a).cardIndex > topRank && cardHand.cards.get(a).cardIndex%4 == topRank%4 ) { // Card of the same suit.
                                for ( int b = a+1 ; b < cardCount ; b++ ) {
                                    if ( cardHand.cards.get(b).cardIndex < cardHand.cards.get(a).cardIndex && cardHand.cards.get(b).cardIndex > topRank && cardHand.cards.get(b).cardIndex%4 == topRank%4 ) {
                                        if ( updateSelectionUI ) selectCard(cardHand.cards.get(b), !cardHand.cards.get(b).selected, delay);
                                        suggestedPlay = new byte[1];
                                        suggestedPlay[0] = (byte) b;
                                        return suggestedPlay;
                                    }
                                }
                                if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                                suggestedPlay = new byte[1];
                                suggestedPlay[0] = (byte) a;
                                return suggestedPlay;
                            }
                            if ( cardHand.cards.get(a).cardIndex > topRank && cardHand.cards.get(a).cardIndex/4 == 12 ) { // Handle a two.
                                for ( int b = a+1 ; b < cardCount ; b++ ) {
                                    if ( cardHand.cards.get(b).cardIndex < cardHand.cards.get(a).cardIndex && cardHand.cards.get(b).cardIndex > topRank && cardHand.cards.get(b).cardIndex%4 == topRank%4 ) {
                                        if ( updateSelectionUI ) selectCard(cardHand.cards.get(b), !cardHand.cards.get(b).selected, delay);
                                        suggestedPlay = new byte[1];
                                        suggestedPlay[0] = (byte) b;
                                        return suggestedPlay;
                                    }
                                }
                                if ( updateSelectionUI ) selectCard(cardHand.cards.get(a), !cardHand.cards.get(a).selected, delay);
                                suggestedPlay = new byte[1];
                                suggestedPlay[0] = (byte) a;
                                return suggestedPlay;
                            }
                        }
                    }
                }
            }

        // Handle play of two cards.
        } else if ( lastPlayCards.length == 2 ) {
            // Two-card and longer table plays call the same finders as suggestPlay, each starting
            // from the table's top value.
            suggestedPlay = findBeatingSingle(topRank, cardHand.cards);
            // Check for quad or pair run.
            if ( suggestedPlay == null && ( lastPlayCards[0] >= 48 && currGameId != GameId.GAMEID_XAM ) ) {
                suggestedPlay = findQuadCards(-1, cardHand.cards);
                if ( suggestedPlay == null ) suggestedPlay = findPairRuns(-1, cardHand.cards, 4);
            }

        // Handle play of three cards.
        } else if ( lastPlayCards.length == 3 ) {
            if ( isTriple(lastPlayCards) ) {
                if ( currGameId == GameId.GAMEID_TIENLEN
                        || currGameId == GameId.GAMEID_TIENLEN_SOLO
                        || currGameId == GameId.GAMEID_XAM ) {
                    suggestedPlay = findBeatingPair(topRank, cardHand.cards);
                    if ( suggestedPlay == null && topRank  > lastPlayCards[lastPlayCards.length-1] ) {
                        topRank = lastPlayCards[lastPlayCards.length-1];
                        suggestedPlay = findBeatingPair(topRank, cardHand.cards);
                    }
                } else if ( currGameId == GameId.GAMEID_TIENLEN_MB ) {
                    suggestedPlay = findBeatingTriple(lastPlayCards, cardHand.cards);
                }
            } else {
                suggestedPlay = findBeatingSequence(lastPlayCards, topRank, cardHand.cards, (byte) lastPlayCards.length);
            }

        // Handle play of four cards.
        } else if ( lastPlayCards.length == 4 ) {
            if ( isQuad(lastPlayCards) ) {
                suggestedPlay = findQuadCards((int) topRank, cardHand.cards);
                if ( suggestedPlay == null && currGameId != GameId.GAMEID_XAM ) {
                    suggestedPlay = findPairRuns(-1, cardHand.cards, 4);
                    if ( topRank > lastPlayCards[lastPlayCards.length-1] ) {
                        suggestedPlay = findQuadCards(lastPlayCards[lastPlayCards.length-1], cardHand.cards);
                    }
                }
            } else {
                suggestedPlay = findBeatingSequence(lastPlayCards, topRank, cardHand.cards, (byte) lastPlayCards.length);
            }

        // Handle plays of odd card sequences.
        } else if ( lastPlayCards.length == 5 || lastPlayCards.length == 7 || lastPlayCards.length == 9 || lastPlayCards.length == 11 ) {
            suggestedPlay = findBeatingSequence(lastPlayCards, topRank, cardHand.cards, (byte) lastPlayCards.length);

        // Handle plays of six, eight, or (if available) ten card sequences.
        } else if ( lastPlayCards.length == 6 ) {
            if ( isPairRun(lastPlayCards) && currGameId != GameId.GAMEID_XAM ) {
                suggestedPlay = findPairRuns(topRank, cardHand.cards, 3); // Check for triple pair run.
                if ( suggestedPlay == null ) suggestedPlay = findQuadCards(-1, cardHand.cards); // Next, check for quad.
                if ( suggestedPlay == null ) suggestedPlay = findPairRuns(-1, cardHand.cards, 4); // Check for pair run.
            } else {
                suggestedPlay = findBeatingSequence(lastPlayCards, topRank, cardHand.cards, (byte) lastPlayCards.length);
            }
        } else if ( lastPlayCards.length == 8 && currGameId != GameId.GAMEID_XAM ) {
            if ( isFourPairs(lastPlayCards) ) {
                suggestedPlay = findPairRuns(lastPlayCards[lastPlayCards.length-1], cardHand.cards, 4); // Check for pair run.
            } else {
                suggestedPlay = findBeatingSequence(lastPlayCards, topRank, cardHand.cards, (byte) lastPlayCards.length);
            }
        } else if ( lastPlayCards.length == 10 && currGameId != GameId.GAMEID_XAM ) {
            suggestedPlay = findBeatingSequence(lastPlayCards, topRank, cardHand.cards, (byte) lastPlayCards.length);
        }

        // If play found, show selection.
        if ( suggestedPlay != null ) {
            boolean cardsSelected = false;
            // If a hand card is already selected, don't update the selection.
            for ( int a = 0 ; a < cardHand.cards.size ; a++ ) {
                if ( cardHand.cards.get(a).selected ) cardsSelected = true;
            }
            for ( int a = 0 ; a < suggestedPlay.length ; a++ ) {
                if ( updateSelectionUI && !cardsSelected ) {
                    selectCard(cardHand.cards.get(suggestedPlay[a]), !cardHand.cards.get(suggestedPlay[a]).selected, delay);
                }
            }
        }

        return suggestedPlay;
    }

    /**
     * Tells whether playing validCards would leave a non-empty rest made up only of rank-12 cards
     * (value/4 == 12). Playing the whole hand leaves an empty rest and gives false. Example: the
     * hand {5, 48, 49} with validCards {5} leaves {48, 49} and gives true; with validCards {48}
     * the rest {5, 49} gives false.
     */
    private static boolean onlyTwosRemain( Array<Card> cardsA, Array<Card> validCards ) {
        boolean onlyTwos = false;
        Array<Card> check = new Array<Card>();
        check.addAll(cardsA);
        // removeAll with identity true compares references, so only the very Card objects in
        // validCards are taken out; an equal-valued but different Card stays in the leftover.
        check.removeAll(validCards, true);
        if ( check.size > 0 ) {
            onlyTwos = true;
            for ( int a = 0 ; a < check.size ; a++ ) {
                if ( check.get(a).cardIndex/4 != 12 ) {
                    onlyTwos = false;
                    break;
                }
            }
        }
        return onlyTwos;
    }

    /**
     * Find first sequence of pair runs matching search criteria.
     */
    public static byte[] findPairRuns( int minTopCard, Array<Card> cardHand, int maxPairRunsToFind ) {
        // Returns 2*maxPairRunsToFind hand indices, e.g. 6 for 3, taken pair by pair from the top
        // rank downward, or null. Only the top card must exceed minTopCard (a card value) and be
        // below 48. Lower pairs are matched on rank alone. The buffer is reused
        // between candidate tops, but it is only returned once completely filled.
        byte[] returnCards = new byte[maxPairRunsToFind<<1];
        byte cardCount = (byte) cardHand.size;
        GameId currGameId = GameId.fromId(GameController.currentGameId);
        if ( currGameId == GameId.GAMEID_TIENLEN
                || currGameId == GameId.GAMEID_TIENLEN_SOLO ) {
            // TIENLEN and TIENLEN_SOLO scan candidate tops from the last index down. For each
            // level b, the inner scan, also from the last index, takes the first two cards whose
            // rank field equals the top's rank minus b; the top itself counts at level 0. Example
            // with maxPairRunsToFind 3: a top of rank 6 needs two rank-6, two rank-5 and two
            // rank-4 cards, returned in that order.
            for ( byte a = (byte) (cardCount-1) ; a >= 0 ; a-- ) {
                if ( cardHand.get(a).cardIndex > minTopCard && cardHand.get(a).cardIndex < 48 ) { // Ignore twos.
                    int retIdx = 0;
                    // Check for a run of consecutive pairs going down from this card.
                    for ( int b = 0 ; b < maxPairRunsToFind ; b++ ) {
                        byte tempByte = 0;
                        for ( byte c = (byte) (cardCount-1) ; c >= 0 ; c-- ) {
                            if ( cardHand.get(c).rank == cardHand.get(a).rank-b ) {
                                tempByte++;
                                returnCards[retIdx++] = c;
                                if ( tempByte == 2 ) {
                                    break;
                                }
                            }
                        }
                        // A level with fewer than two cards ends this top's attempt. retIdx then
                        // falls short of the full length, and the next candidate top is tried.
                        if ( tempByte != 2 ) {
                            break;
                        }
                    }
                    if ( retIdx == maxPairRunsToFind<<1 ) {
                        return returnCards;
                    }
                }
            }
        } else if ( currGameId == GameId.GAMEID_TIENLEN_MB ) {
            // TIENLEN_MB scans candidate tops from index 0 upward and builds each pair from two
            // suits one apart, the upper card sharing the top's suit.
            for ( byte a = 0 ; a < cardCount ; a++ ) {
                if ( cardHand.get(a).cardIndex > minTopCard && cardHand.get(a).cardIndex < 48 ) { // Ignore twos.
                    int retIdx = 0;
                    // Check for a run of consecutive suited pairs going down from this card.
                    for ( int b = 0 ; b < maxPairRunsToFind ; b++ ) {
                        byte tempByte = 0;
                        for ( byte c = 0 ; c < cardCount ; c++ ) {
                            if ( cardHand.get(c).rank != cardHand.get(a).rank-b ) {
                                continue;
                            }
                            // An odd value means suit 1 or 3, since value%2 equals suit%2. The
                            // first test takes an odd card that shares the top's suit and sits
                            // right after a card whose suit is one lower. The second test takes an
                            // even card one suit below the top. So only tops of suit 1 or 3 can
                            // complete a run: for a top of suit 1, each level needs a suit-1 card
                            // and a suit-0 card.
                            if ( c-1 >= 0 && cardHand.get(c).cardIndex%2 == 1 && cardHand.get(c).cardIndex%4-1 == cardHand.get(c-1).cardIndex%4 && cardHand.get(c).cardIndex%4 == cardHand.get(a).cardIndex%4 ) {
                                tempByte++;
                                returnCards[retIdx++] = c;
                                if ( tempByte == 2 ) {
                                    break;
                                }
                            }

                            // Second card check against first.
                            if ( cardHand.get(c).cardIndex%2 == 0 && cardHand.get(c).cardIndex%4 == cardHand.get(a).cardIndex%4-1 ) {
                                tempByte++;
                                returnCards[retIdx++] = c;
                                if ( tempByte == 2 ) {
                                    break;
                                }
                            }
                        }
                        if ( tempByte != 2 ) {
                            break;
                        }
                    }
                    if ( retIdx == maxPairRunsToFind<<1 ) {
                        return returnCards;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Find quad cards matching search criteria.
     * @param minTopCard is the minimum top card.
     * @param cardHand is the hand to find cards in.
     * @return cards in an array of length 4, if found; null if not found (or card count is less than four).
     */
    public static byte[] findQuadCards( int minTopCard, Array<Card> cardHand ) {
        // cards[0] is the candidate index a, the only card that must exceed minTopCard and be
        // below 48. The other three indices are matched by rank, scanning from the
        // last index. A hand of fewer than four cards returns null.
        GameId currGameId = GameId.fromId(GameController.currentGameId);
        byte[] cards;
        byte cardCount = (byte) cardHand.size;
        if ( cardCount >= 4 ) {
            Array<Card> validCards = new Array<Card>();
            for ( byte a = (byte) (cardCount-1) ; a >= 0 ; a-- ) {
                if ( cardHand.get(a).cardIndex > minTopCard && cardHand.get(a).cardIndex < 48 ) { // Ignore twos.
                    cards = new byte[4];
                    validCards.clear();
                    validCards.add(cardHand.get(a));
                    cards[0] = a;
                    byte tempByte = 1;
                    byte hitCount = 1;
                    // The inner scan, from the last index, skips a and collects same-rank indices
                    // into cards[1..3]. At the fourth hit the quad is returned; in XAM this
                    // happens only if the rest of the hand is not made up only of rank-12 cards.
                    // Example: against a table quad topped by 23, four hand cards of one rank
                    // whose values run from 24 to 27 qualify, since the starting card exceeds 23.
                    for ( byte b = (byte) (cardCount-1) ; b >= 0 ; b-- ) {
                        if ( a != b && cardHand.get(a).rank == cardHand.get(b).rank ) {
                            cards[tempByte++] = b;
                            hitCount++;
                            validCards.add(cardHand.get(b));
                            if ( hitCount == 4 ) {
                                if ( currGameId == GameId.GAMEID_XAM ) { // When throwing a quad, don't leave only twos...
                                    if ( !onlyTwosRemain(cardHand, validCards) ) return cards;
                                } else {
                                    return cards;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Find a quad of twos in hand.
     * @param cardHand is the hand to find cards in.
     * @return cards in an array of length 4, if found; null if not found.
     */
    public static byte[] findAnyQuad( Array<Card> cardHand ) {
        // Starts only from cards valued 48 or more and matches the rest by rank. The
        // first complete set found scanning from the last index is returned.
        byte[] cards;
        byte cardCount = (byte) cardHand.size;
        if ( cardCount >= 4 ) {
            for ( byte a = (byte) (cardCount-1) ; a >= 0 ; a-- ) {
                // Unlike findQuadCards, there is no minimum value and no check of what is left in
                // hand.
                if ( cardHand.get(a).cardIndex >= 48 ) { // Accept only twos.
                    cards = new byte[4];
                    cards[0] = a;
                    byte tempByte = 1;
                    byte hitCount = 1;
                    for ( byte b = (byte) (cardCount-1) ; b >= 0 ; b-- ) {
                        if ( a != b && cardHand.get(a).rank == cardHand.get(b).rank ) {
                            cards[tempByte++] = b;
                            hitCount++;
                            if ( hitCount == 4 ) return cards;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Find lowest pair beating a given card by looking for a beating card, then looking for matching rank.
     * @param minTopCard is the minimum top card.
     * @param cardHand is the hand to find cards in.
     * @return cards in an array of length 2, if found; null if not found.
     */
    private static byte[] findBeatingSingle( byte minTopCard, Array<Card> cardHand ) {
        byte[] cards;
        byte cardCount = (byte) cardHand.size;
        GameId currGameId = GameId.fromId(GameController.currentGameId);
        // XAM: a candidate a must beat minTopCard by value and by rank. beatingCard then becomes
        // the last later index whose value lies between minTopCard and a's value, since each match
        // overwrites it. The partner is the first other card of the same rank whose removal
        // together with beatingCard does not leave only rank-12 cards. The result is {beatingCard,
        // partner}, so index 1 may hold the lower card.
        if ( currGameId == GameId.GAMEID_XAM ) {
            Array<Card> validCards = new Array<Card>();
            for ( byte a = 0; a < cardCount ; a++ ) {
                if ( cardHand.get(a).cardIndex > minTopCard && cardHand.get(a).cardIndex/4 > minTopCard/4 ) {
                    byte beatingCard = a;
                    for ( int b = a+1 ; b < cardCount ; b++ ) {
                        if ( cardHand.get(b).cardIndex < cardHand.get(a).cardIndex && cardHand.get(b).cardIndex > minTopCard && cardHand.get(b).cardIndex/4 > minTopCard/4 ) {
                            beatingCard = (byte) b;
                        }
                    }
                    // find lowest matching card.
                    validCards.clear();
                    for ( byte c = 0 ; c < cardCount ; c++ ) {
                        if ( beatingCard != c && cardHand.get(beatingCard).rank == cardHand.get(c).rank ) {
                            // validCards is cleared once per candidate, not once per partner, so
                            // each check removes the beater and every partner tried so far.
                            validCards.add(cardHand.get(beatingCard));
                            validCards.add(cardHand.get(c));
                            // If only twos remain, do not play.
                            if ( !onlyTwosRemain(cardHand, validCards) ) {
                                cards = new byte[2];
                                cards[0] = beatingCard;
                                cards[1] = c;
                                return cards;
                            }
                        }
                    }
                }
            }
        } else if ( currGameId != GameId.GAMEID_TIENLEN && currGameId != GameId.GAMEID_TIENLEN_SOLO ) {
            // Games other than TIENLEN and TIENLEN_SOLO enter this branch, but only TIENLEN_MB
            // searches; the rest get null.
            if ( currGameId == GameId.GAMEID_TIENLEN_MB ) {
                for ( byte a = 0 ; a < cardCount ; a++ ) {
                    // With four cards holding two twos, play a pair of twos first.
                    if ( cardCount == 4 && countTwos(cardHand) == 2 ) {
                        // Here c is the first rank-12 card above minTopCard, and d the first other
                        // card of the same rank; together they are returned before any other pair
                        // is tried.
                        for ( byte c = 0 ; c < cardCount ; c++ ) {
                            byte valA = -1;
                            if ( cardHand.get(c).cardIndex > minTopCard && cardHand.get(c).cardIndex/4 == 12 ) {
                                valA = c;
                            }
                            if ( valA != -1 ) {
                                for ( byte d = 0 ; d < cardCount ; d++ ) {
                                    if ( valA != d && cardHand.get(valA).cardIndex/4 == cardHand.get(d).cardIndex/4 ) {
                                        cards = new byte[2];
                                        cards[0] = valA;
                                        cards[1] = d;
                                        return cards;
                                    }
                                }
                            }
                        }
                    }
                    // Same-suit path: the candidate a needs a higher value and minTopCard's suit.
                    // beatingCard becomes the last later same-suit card between the two, and the
                    // partner needs its rank with a suit exactly one lower. Example: minTopCard 21
                    // (suit 1), hand {29, 28} of one rank: 29 beats, 28 has suit 0, and the result
                    // is {0, 1}.
                    if ( cardHand.get(a).cardIndex > minTopCard && cardHand.get(a).cardIndex%4 == minTopCard%4 ) {
                        byte beatingCard = a;
                        for ( int b = a + 1; b < cardCount; b++) {
                            if (cardHand.get(b).cardIndex < cardHand.get(a).cardIndex && cardHand.get(b).cardIndex > minTopCard && cardHand.get(b).cardIndex % 4 == minTopCard % 4 && cardHand.get(b).cardIndex % 4 == cardHand.get(a).cardIndex % 4) {
                                beatingCard = (byte) b;
                            }
                        }
                        // Find the card of the same rank in the suit just below.
                        for ( int c = 0 ; c < cardCount ; c++ ) {
                            // The partner needs the same rank and a suit exactly one
                            // lower. For example, a suit-1 card pairs with suit 0, and a suit-3
                            // card pairs with suit 2.
                            if ( beatingCard != c && cardHand.get(beatingCard).cardIndex%4 == cardHand.get(c).cardIndex%4+1 && cardHand.get(beatingCard).rank == cardHand.get(c).rank ) {
                                cards = new byte[2];
                                cards[0] = beatingCard;
                                cards[1] = (byte) c;
                                return cards;
                            }
                        }
                    }
                    // A rank-12 candidate above minTopCard pairs with any other rank-12 card,
                    // whatever the suits.
                    if ( cardHand.get(a).cardIndex > minTopCard && cardHand.get(a).cardIndex/4 == 12 ) { // Handle a two.
                        for ( byte c = 0 ; c < cardCount ; c++ ) {
                            if ( a != c && cardHand.get(a).cardIndex/4 == cardHand.get(c).cardIndex/4 ) {
                                cards = new byte[2];
                                cards[0] = a;
                                cards[1] = c;
                                return cards;
                            }
                        }
                    }
                }
            }
        } else {
            // TIENLEN and TIENLEN_SOLO use value only. beatingCard becomes the last later card
            // between minTopCard and a's value, and the partner is the first other card of its
            // rank. Example: minTopCard 22, hand {20, 21, 23} of one rank: the candidate is index
            // 2 (23), no later card exists, the partner is index 0, and the result is {2, 0}.
            for ( byte a = 0 ; a < cardCount ; a++ ) {
                if ( cardHand.get(a).cardIndex > minTopCard ) {
                    byte beatingCard = a;
                    for ( int b = a+1 ; b < cardCount ; b++ ) {
                        if ( cardHand.get(b).cardIndex < cardHand.get(a).cardIndex && cardHand.get(b).cardIndex > minTopCard ) {
                            beatingCard = (byte) b;
                        }
                    }
                    // find lowest matching card.
                    for ( byte c = 0 ; c < cardCount ; c++ ) {
                        if ( beatingCard != c && cardHand.get(beatingCard).rank == cardHand.get(c).rank ) {
                            cards = new byte[2];
                            cards[0] = beatingCard;
                            cards[1] = c;
                            return cards;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Find a triple beating a given card by looking for a beating card, then looking for matching ranks.
     * @param minTopCard is the minimum top card.
     * @param cardHand is the hand to find cards in.
     * @return cards in an array of length 3, if found; null if not found.
     */
    private static byte[] findBeatingPair( byte minTopCard, Array<Card> cardHand ) {
        // Returns three hand indices {partner, partner, beater}. Only the beater must exceed
        // minTopCard; the two partners share its rank. validCards is rebuilt for each
        // candidate.
        byte[] cards;
        byte cardCount = (byte) cardHand.size;
        for ( byte a = 0 ; a < cardCount ; a++ ) {
            Array<Card> validCards = new Array<Card>();
            validCards.add(cardHand.get(a));
            // Example: minTopCard 22 and a hand {20, 21, 23} of one rank: indices 0 and 1 fail the
            // value test, index 2 passes, and the result is {0, 1, 2}. Only the first two partners
            // found are used; in XAM the triple is returned only when the rest of the hand would
            // not be made up only of rank-12 cards.
            if ( cardHand.get(a).cardIndex > minTopCard ) {
                cards = new byte[2];
                byte tempByte = 0;
                byte hitCount = 0;
                for ( byte b = 0 ; b < cardCount ; b++ ) {
                    if ( b != a && cardHand.get(a).rank == cardHand.get(b).rank ) {
                        cards[tempByte++] = b;
                        hitCount++;
                        if ( hitCount == 2 ) {
                            validCards.add(cardHand.get(cards[0]));
                            validCards.add(cardHand.get(cards[1]));
                            if ( GameController.getCurrentGameType() == GameId.GAMEID_XAM ) {
                                if ( !onlyTwosRemain(cardHand, validCards) ) {
                                    return new byte[]{ cards[0], cards[1], a };
                                }
                            } else {
                                return new byte[]{ cards[0], cards[1], a };
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Find beating triple beating a given card by looking for a beating card, then looking for matching rank.
     * @param prevCards is the cards to beat.
     * @param cardHand is the hand to find cards in.
     * @return cards in an array of length 3, if found; null if not found.
     */
    private static byte[] findBeatingTriple( byte[] prevCards, Array<Card> cardHand ) {
        byte[] cards;
        byte cardCount = (byte) cardHand.size;
        for ( byte a = 0 ; a < cardCount ; a++ ) {
            // TIENLEN_MB: the candidate a must beat the table's top card and share its suit. Its
            // two partners need its rank and a suit equal to that of one of the table's two lower
            // cards. Example: the table {20, 21, 23} has suits 0, 1 and 3; a hand card 27 (suit 3)
            // with 24 and 25 (suits 0 and 1) of its rank gives the indices of 24, 25 and 27.
            if ( cardHand.get(a).cardIndex > prevCards[prevCards.length-1] && cardHand.get(a).cardIndex%4 == prevCards[prevCards.length-1]%4 ) {
                cards = new byte[2];
                byte tempByte = 0;
                byte hitCount = 0;
                for ( byte b = 0 ; b < cardCount ; b++ ) {
                    if ( b != a && cardHand.get(a).rank == cardHand.get(b).rank &&
                            ( cardHand.get(b).cardIndex%4 == prevCards[prevCards.length-2]%4 || cardHand.get(b).cardIndex%4 == prevCards[prevCards.length-3]%4 ) ) {
                        cards[tempByte++] = b;
                        hitCount++;
                        if ( hitCount == 2 ) {
                            return new byte[]{ cards[0], cards[1], a };
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Find a sequence beating a given card by looking for a beating card, then looking for the next lower ranks.
     * @param prevCards is the cards to beat.
     * @param minTopCard is the minimum top card in the returned sequence.
     * @param cardHand is the hand to find cards in.
     * @param sequenceLength is the length of the returned straight.
     * @return cards in an array of given length, if found; null if not found.
     */
    private static byte[] findBeatingSequence( byte[] prevCards, byte minTopCard, Array<Card> cardHand, byte sequenceLength ) {
        byte[] cards = null;
        byte cardCount = (byte) cardHand.size;
        // A hand smaller than the straight gives null. In every game cards[0] is the top, and
        // cards[b] is a card whose rank field is b below it, so results run from high to low; each
        // level takes the first matching index.
        if ( cardCount < sequenceLength ) return null;
        byte hitCount;
        GameId currGameId = GameId.fromId(GameController.currentGameId);
        if ( currGameId == GameId.GAMEID_XAM ) {
            Array<Byte> newPrevCards = new Array<Byte>();
            for ( int a = 0 ; a < prevCards.length ; a++ ) {
                newPrevCards.add(prevCards[a]);
            }
            newPrevCards.sort(); // Sort to make top easier.
            // prevTopCard is the highest value of the table straight. Below rank 12 the new top
            // must beat it; when it is rank 12, the card below it chooses which comparison point
            // applies.
            byte prevTopCard = newPrevCards.get(newPrevCards.size-1);
            if ( prevTopCard/4 != 12 ) {
                for ( byte a = 0 ; a < cardCount ; a++ ) {
                    if ( cardHand.get(a).cardIndex > prevTopCard && cardHand.get(a).rank != 12 && ( cardHand.get(a).cardIndex/4 > prevTopCard/4 ) ) { // found a card beating top of previous cards.
                        cards = new byte[sequenceLength];
                        cards[0] = a;
                        // Now see if there is a run of length sequenceLength.
                        Array<Card> validCards = new Array<Card>();
                        validCards.add(cardHand.get(cards[0]));
                        for ( int b = 1 ; b < sequenceLength ; b++ ) {
                            hitCount = 0;
                            for ( byte c = 0 ; c < cardCount ; c++ ) {
                                if ( cardHand.get(c).rank + b == cardHand.get(a).rank ) {
                                    hitCount++;
                                    cards[b] = c;
                                    validCards.add(cardHand.get(cards[b]));
                                    // At the last level the run is returned unless the rest of the
                                    // hand would be made up only of rank-12 cards. In that case
                                    // the inner scan stops, the b loop ends with hitCount already
                                    // 1, and the next candidate top is tried.
                                    if ( b == sequenceLength-1 ) {
                                        // If only twos remain, do not play.
                                        if ( onlyTwosRemain(cardHand, validCards) ) {
                                            break;
                                        } else {
                                            return cards;
                                        }
                                    }
                                    break;
                                }
                            }
                            if ( hitCount == 0 ) {
                                break;
                            }
                        }
                    }
                }
            // Previous play ends with a king and a two.
            } else if ( newPrevCards.get(newPrevCards.size-2)/4 == 11 ) {
                // The table straight runs through ranks 11 and 12, so the new top is compared with
                // the third-highest table value. A new run may also wrap: when the card at the
                // second-to-last level is rank 0, a rank-12 card completes it. Example for length
                // 3: a top of rank 1 takes a rank-0 card at level 1 and then a rank-12 card at
                // level 2.
                for ( byte a = 0 ; a < cardCount ; a++ ) {
                    if ( cardHand.get(a).cardIndex > newPrevCards.get(newPrevCards.size-3) && cardHand.get(a).cardIndex/4 > newPrevCards.get(newPrevCards.size-3)/4 ) {
                        cards = new byte[sequenceLength];
                        cards[0] = a;
                        Array<Card> validCards = new Array<Card>();
                        validCards.add(cardHand.get(cards[0]));
                        for ( int b = 1 ; b < sequenceLength ; b++ ) {
                            hitCount = 0;
                            for ( byte c = 0 ; c < cardCount ; c++ ) {
                                if ( cardHand.get(c).rank + b == cardHand.get(a).rank ) {
                                    hitCount++;
                                    cards[b] = c;
                                    validCards.add(cardHand.get(cards[b]));
                                    if ( b == sequenceLength-2 && cardHand.get(cards[b]).cardIndex/4 == 0 ) {
                                        for ( byte d = 0 ; d < cardCount ; d++ ) {
                                            // Complete the sequence with a two.
                                            if ( cardHand.get(d).rank == 12 ) {
                                                cards[b+1] = d;
                                                validCards.add(cardHand.get(cards[b+1]));
                                                if ( !onlyTwosRemain(cardHand, validCards) ) {
                                                    return cards;
                                                }
                                            }
                                        }
                                    }
                                    if ( b == sequenceLength-1 ) {
                                        // If only twos remain, do not play.
                                        if ( onlyTwosRemain(cardHand, validCards) ) {
                                            break;
                                        } else {
                                            return cards;
                                        }
                                    }
                                    break;
                                }
                            }
                            if ( hitCount == 0 ) {
                                break;
                            }
                        }
                    }
                }
            } else {
                // The table top is rank 12 but the card below it is not rank 11: the new top is
                // compared with the second-highest table value and may not be rank 12 itself.
                for ( byte a = 0 ; a < cardCount ; a++ ) {
                    if ( cardHand.get(a).cardIndex > newPrevCards.get(newPrevCards.size-2) && cardHand.get(a).cardIndex/4 > newPrevCards.get(newPrevCards.size-2)/4 && cardHand.get(a).cardIndex/4 != 12 ) { // found a card beating top of previous cards.
                        cards = new byte[sequenceLength];
                        cards[0] = a;
                        // Now see if there is a run of length sequenceLength.
                        Array<Card> validCards = new Array<Card>();
                        validCards.add(cardHand.get(cards[0]));
                        for ( int b = 1 ; b < sequenceLength ; b++ ) {
                            hitCount = 0;
                            for ( byte c = 0 ; c < cardCount ; c++ ) {
                                if ( cardHand.get(c).rank + b == cardHand.get(a).rank ) {
                                    hitCount++;
                                    cards[b] = c;
                                    validCards.add(cardHand.get(cards[b]));
                                    if ( b == sequenceLength-1 ) {
                                        // If only twos remain, do not play.
                                        if ( onlyTwosRemain(cardHand, validCards) ) {
                                            break;
                                        } else {
                                            return cards;
                                        }
                                    }
                                    break;
                                }
                            }
                            if ( hitCount == 0 ) {
                                break;
                            }
                        }
                    }
                }
            }
        } else if ( currGameId == GameId.GAMEID_TIENLEN || currGameId == GameId.GAMEID_TIENLEN_SOLO ) {
            for ( byte a = 0; a < cardCount ; a++ ) {
                // TL and TL_SOLO: the top must exceed minTopCard and not be rank 12. Lower cards
                // are matched only by rank, in any suit.
                if ( cardHand.get(a).cardIndex > minTopCard && cardHand.get(a).rank != 12 ) { // found a card beating top of previous cards.
                    cards = new byte[sequenceLength];
                    cards[0] = a;
                    // Now see if there is a run of length sequenceLength.
                    for ( int b = 1 ; b < sequenceLength ; b++ ) {
                        hitCount = 0;
                        for ( byte c = 0 ; c < cardCount ; c++ ) {
                            if ( cardHand.get(c).rank + b == cardHand.get(a).rank ) {
                                hitCount++;
                                cards[b] = c;
                                if ( b == sequenceLength-1 ) return cards;
                                break;
                            }
                        }
                        if ( hitCount == 0 ) {
                            break;
                        }
                    }
                }
            }
        } else if ( currGameId == GameId.GAMEID_TIENLEN_MB ) {
            // TIENLEN_MB: the top shares minTopCard's suit, and each lower level must match both
            // the rank step and the top's value%4.
            for ( byte a = 0 ; a < cardCount ; a++ ) {
                if ( cardHand.get(a).cardIndex > minTopCard && cardHand.get(a).cardIndex%4 == minTopCard%4 && cardHand.get(a).rank != 12 ) { // found a card beating top of previous cards.
                    cards = new byte[sequenceLength];
                    cards[0] = a;
                    // Looking for suite straights, not random ranks.
                    for ( int b = 1 ; b < sequenceLength ; b++ ) {
                        hitCount = 0;
                        for ( byte c = 0 ; c < cardCount ; c++ ) {
                            if ( cardHand.get(c).rank + b == cardHand.get(a).rank && cardHand.get(c).cardIndex%4 == cardHand.get(a).cardIndex%4 ) {
                                hitCount++;
                                cards[b] = c;
                                if ( b == sequenceLength-1 ) return cards;
                                break;
                            }
                        }
                        if ( hitCount == 0 ) {
                            break;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Find the number of twos in a given hand.
     * @param cardHand is the hand to find twos in.
     * @return twos found.
     */
    public static byte countTwos( Array<Card> cardHand ) {
        // Counts values whose /4 is 12. findBeatingSingle uses a count of exactly 2 in a four-card
        // hand to play that pair first.
        byte countTwos = 0;
        for ( int a = 0 ; a < cardHand.size ; a++ ) {
            if ( cardHand.get(a).cardIndex/4 == 12 ) countTwos++;
        }
        return countTwos;
    }

    /*
     * Converts array list to byte array.
     */
    public static byte[] toByteArray(Array<Card> cardHand) {
        // Keeps hand order. Each entry is the tile's cardIndex, the byte form the rule
        // checks read with /4 and %4.
        byte[] cardArray = new byte[cardHand.size];
        for (int curCard = 0; curCard < cardArray.length; curCard++) {
            cardArray[curCard] = cardHand.get(curCard).cardIndex;
        }
        return cardArray;
    }

    /**
     * Layout cards.
     */
    public static void layoutHand(Array<Card> cardHand, int leftX, int topY, int gameWidth, boolean deselectCards, Touchable touchable) {
        // A null or empty hand is left unchanged.
        if (cardHand == null || cardHand.size <= 0) return;
        // Arrange cards.
        float cardsWidth = 0;
        for ( int a = 0 ; a < cardHand.size ; a++ ) {
            cardsWidth += cardHand.get(a).getWidth();
        }
        float xSpacing;
        float tempX;
        // When the cards side by side would be wider than gameWidth, they overlap, with the step
        // chosen so that the last card's right edge lands at leftX + gameWidth. Example: 13 cards
        // 80 wide in 600 give 1040 > 600 and a step of (600 - 80) / 12 ≈ 43.3. Otherwise the cards
        // sit edge to edge, centred: five such cards (400) start at leftX + 300 - 200 = leftX +
        // 100.
        if ( cardsWidth > gameWidth ) {
            xSpacing = (gameWidth-cardHand.first().getWidth())/(cardHand.size-1);
            tempX = leftX;
        } else {
            xSpacing = cardHand.first().getWidth();
            tempX = gameWidth/2 + leftX - cardsWidth/2f;
        }

        // With deselectCards unset, selected cards keep their flag and are placed padding above
        // topY. touchable is applied to every card.
        for ( int a = 0 ; a < cardHand.size ; a++ ) {
            // Deselect all cards.
                if ( deselectCards ) cardHand.get(a).selected = false;
            // Set card position.
            cardHand.get(a).setPosition(tempX, cardHand.get(a).selected ? topY+ padding : topY );
            cardHand.get(a).setTouchable(touchable);
            tempX += xSpacing;
        }
    }

    /**
     * Set card in select state.
     */
    public static void setSelected( Card card, boolean selected ) {
        // Acts only on a real change of state and only on a touchable card, playing CHIABAI. Any
        // running MoveToAction is first jumped to its end y, so the new move starts from the
        // resting height: a card moving from 100 up to 115 that is deselected at 107 snaps to 115
        // and then moves to 100, instead of ending at 92. The move takes 0.15 seconds.
        if (card.selected != selected && card.getTouchable() == Touchable.enabled) {
            GameController.playSound( SoundEffect.CHIABAI );
            if (card.selected != selected) {

                card.selected = selected;

                // Snap to the target y of any running move action.
                for (Action action : card.getActions()) {
                    if (action instanceof MoveToAction) {
                        card.setY(((MoveToAction)action).getY());
                    }
                }
                card.clearActions();
                card.addAction(Actions.moveTo(card.getX(), card.selected ? card.getY() + padding : card.getY() - padding, 0.15f));
            }
        }
    }

    /**
     * Set card in select state.
     */
    public static void selectCard( Card card, boolean selected, float delay ) {
        // The same guard as setSelected, with a null card also ignored, but it plays CHON_BAI and
        // calls ActionEffects.wobbleCard with padding and delay instead of a move. Selecting also
        // adds a sparkle animation 1.2 card widths wide and 1.3 card widths tall, centred on the
        // card horizontally and across its top edge, lifted by padding. It is added only if the
        // card has a parent.
        if (card != null && card.selected != selected && card.getTouchable() == Touchable.enabled) {
            GameController.playSound( SoundEffect.CHON_BAI );
            if (card.selected != selected) {
                card.selected = selected;
                // Add sparkles.
                if ( card.selected ) {
                    AnimatedActor sparkles = new AnimatedActor( GameController.game.assets.cardSelectAnimation, 0.025f, new RemoveActorListener() );
                    sparkles.play();
                    sparkles.setScaleMode(AnimatedActor.ScaleMode.STRETCH);
                    sparkles.setSize(card.getWidth()*1.2f,card.getWidth()*1.3f);
                    sparkles.setPosition(card.getX()+(card.getWidth()-sparkles.getWidth())/2f,card.getY()+card.getHeight()-sparkles.getHeight()/2f+ padding);
                    if ( card.getParent() != null ) card.getParent().addActor(sparkles);
                }
                ActionEffects.wobbleCard(card, padding, delay);
            }
        }
    }

    /**
     * Compare two card values by rank, then suit.
     * With breakTiesAscending set, lower ranks come first; otherwise higher ranks come first.
     * Within a rank the higher suit comes first.
     */
    private static final int compareRank( boolean breakTiesAscending, byte a, byte b ) {
        // Returns -1 when a sorts first, 1 otherwise, and 0 only for equal values. Example,
        // ascending: 20 against 23 (same rank, suits 0 and 3) gives 1, so 23 comes first; 20
        // against 24 gives -1.
        if ( a == b ) return 0;
        byte aScore = (byte) (a/4);
        byte bScore = (byte) (b/4);
        byte aSuite = (byte) (a%4);
        byte bSuite = (byte) (b%4);
        int result = 1;
        if ( !breakTiesAscending ) {
            if ( aScore > bScore || ( aScore == bScore && aSuite >= bSuite ) ) result = -1;
        } else {
            if ( aScore < bScore || ( aScore == bScore && aSuite >= bSuite ) ) result = -1;
        }
        return result;
    }

    /**
     * Adapts compareRank to Byte lists. ascending is shared state that sortRanks overwrites before
     * each sort.
     */
    private static final class ByteComparator implements Comparator<Byte> {
        public boolean ascending = true;
        @Override
        public int compare(Byte o1, Byte o2) {
            return compareRank(ascending,(byte) o1, (byte) o2);
        }
    }

    /**
     * Sort byte list.
     */
    public static void sortRanks( boolean breakTiesAscending, Array<Byte> ranks ) {
        // Lists of zero or one entries return before the flag is set, so in that case it keeps its
        // previous value.
        if ( ranks == null || ranks.size <= 1 ) return;
        byteComparator.ascending = breakTiesAscending;
        ranks.sort( byteComparator );
    }

    private static final class CardComparator implements Comparator<Card> {
        public boolean ascending = true;
        @Override
        public int compare(Card o1, Card o2) {
            // Null handling: two nulls compare equal. With ascending set, a null entry sorts
            // before a card; with ascending clear, cards sort before nulls.
            int result = 1;
            if ( o1 != null && o2 != null ) {
                result = compareRank( ascending, o1.cardIndex, o2.cardIndex );
            } else if ( o1 == null && o2 == null ) {
                result = 0;
            } else if ( !ascending ) {
                if ( o1 != null ) result = -1;
            } else if ( o2 != null ) {
                result = -1;
            }
            return result;
        }
    }

    /**
     * Sort cards.
     */
    public static void sortCards( boolean wholeBoard, Array<Card> cardHand ) {
        // wholeBoard becomes the comparator's ascending flag: true puts low ranks first and false
        // puts high ranks first, with the higher suit first within a rank either way. Only the
        // list order changes; no x position moves, unlike the exchange sorts above.
        if ( cardHand == null || cardHand.size <= 1 ) return;
        cardComparator.ascending = wholeBoard;
        cardHand.sort( cardComparator );
    }

    /**
     * Reset card to default values (clear actions, color, scale and rotation).
     */
    public static Card resetCard( Card card ) {
        // The same card is returned, so the call can be chained; a null card gives null.
        if ( card == null ) return null;
        card.clearActions();
        card.setColor(Color.WHITE);
        card.setScale(1.0f);
        card.setRotation(0.0f);
        return card;
    }

    /**
     * Extend a single preselected card to a run or to cards of the same rank.
     */
    public static void selectSameRank( Card selectCard, CardHand cards, float delay ) {
        // Runs only when exactly one hand card is already selected. Both indices are found by
        // identity. The tapped card itself is not toggled here, only the cards added to it.
        Array<Card> preselectedCards = new Array<Card>();
        for ( Card fruit : cards.cards) {
            if ( fruit.selected ) preselectedCards.add(fruit);
        }
        if ( preselectedCards.size == 1 ) {
            int preselectedIndex = cards.cards.indexOf(preselectedCards.get(0),true);
            int selectIndex = cards.cards.indexOf(selectCard,true);
            int preselectedRank = cards.cards.get(preselectedIndex).rank;
            int selectRank = selectCard.rank;
            // If the selected ranks are consecutive, select a sequence, otherwise select cards of the same rank.
            if ( selectRank - preselectedRank == 1 ) {
                // Tapped rank one above the preselected one: walk right from the tapped card,
                // taking the next rank up each time a card of exactly that rank appears, rank 12
                // excluded. Example: preselected rank 3, tapped rank 4 at index 5, and cards at 6
                // to 8 with ranks 5, 5, 6: index 6 and index 8 are selected, and the second rank-5
                // card is passed over.
                int scoreCount = 1;
                for ( int a = selectIndex+1 ; a < cards.cards.size ; a++ ) {
                    Card newCard = cards.cards.get(a);
                    int newRank = cards.cards.get(a).rank;
                    if ( newRank != 12 && newRank - selectRank == scoreCount ) {
                        selectCard( newCard, !newCard.selected, delay );
                        scoreCount++;
                    }
                }
            } else if ( selectRank - preselectedRank == -1 ) {
                // Tapped rank one below: walk left from just before the preselected card for ranks
                // one, two and so on below the tapped rank. The tapped card is passed over, since
                // its own rank does not match.
                int scoreCount = 1;
                for ( int a = preselectedIndex-1 ; a >= 0 ; a-- ) {
                    Card newCard = cards.cards.get(a);
                    int newRank = cards.cards.get(a).rank;
                    if ( newRank != 12 && newRank - selectRank == -scoreCount ) {
                        selectCard( newCard, !newCard.selected, delay );
                        scoreCount++;
                    }
                }
            } else if ( selectRank - preselectedRank == 0 ) {
                // Same rank: select every card of that rank lying beyond the tapped card, on the
                // side away from the preselected card. Equal indices do nothing.
                if ( selectIndex > preselectedIndex ) {
                    for ( int a = selectIndex+1 ; a < cards.cards.size ; a++ ) {
                        Card newCard = cards.cards.get(a);
                        int newRank = cards.cards.get(a).rank;
                        if ( newRank - selectRank == 0 ) {
                            selectCard( newCard, !newCard.selected, delay );
                        }
                    }
                } else if ( selectIndex < preselectedIndex ) {
                    for ( int a = selectIndex-1 ; a >= 0 ; a-- ) {
                        Card newCard = cards.cards.get(a);
                        int newRank = cards.cards.get(a).rank;
                        if ( newRank - selectRank == 0 ) {
                            selectCard( newCard, !newCard.selected, delay );
                        }
                    }
                }

            }
        }
    }

    /**
     * Select sequential chains (and single pairs or cards if selected).
     */
    public static void selectConsecutive( Array<Card> preSelected, CardHand cards, float delay, int direction ) {
        Array<Card> selections = new Array<Card>();
        // Works only on exactly two cards, neither yet selected. direction 1 builds rightward from
        // the left card and 2 leftward from the right card; any other value sets coreDirection to
        // 1 but then matches no switch case, so nothing changes.
        if ( preSelected != null && preSelected.size == 2 && !preSelected.get(1).selected && !preSelected.get(0).selected ) {
            int leftIndex = cards.cards.indexOf(preSelected.get(0),true);
            int leftRank = preSelected.get(0).rank;
            int rightIndex = cards.cards.indexOf(preSelected.get(1),true);
            int rightRank = preSelected.get(1).rank;
            int coreDirection;
            if ( direction == 1 ) { // Select right from left.
                coreDirection = 1;
            } else if ( direction == 2 ) { // Select left from right.
                coreDirection = -1;
            } else {
                coreDirection = 1;
            }
            // With coreDirection 1 or -1, the two tests together ask whether the ranks differ by
            // exactly one in either order, so both directions reach the chain branch under the
            // same condition. Two cards of equal rank go to the group branch, and any other gap
            // does nothing.
            if (preSelected.get(1).rank - preSelected.get(0).rank != coreDirection && preSelected.get(0).rank - preSelected.get(1).rank != coreDirection ) {
                // If pre-selected are same rank, collect the cards of that rank.
                if (preSelected.get(1).rank - preSelected.get(0).rank == 0 ) {
                    switch ( direction ) {
                        case 1: {
                            // Group branch: collects every card of leftRank from leftIndex to the
                            // end (direction 1) or from rightIndex down to 0 (direction 2), with
                            // the card at leftIndex added first.
                            for (int a = leftIndex; a < cards.cards.size; a++) {
                                Card newCard = cards.cards.get(a);
                                int newRank = cards.cards.get(a).rank;
                                if ( selections.size == 0 ) selections.add(cards.cards.get(leftIndex));
                                if ( (newRank - leftRank == 0) && !selections.contains(newCard,true) ) {
                                    selections.add(cards.cards.get(a));
                                }
                            }
                            break;
                        }
                        case 2: {
                            for (int a = rightIndex; a >= 0; a--) {
                                Card newCard = cards.cards.get(a);
                                int newRank = cards.cards.get(a).rank;
                                if ( selections.size == 0 ) selections.add(cards.cards.get(leftIndex));
                                if ( (newRank - leftRank == 0) && !selections.contains(newCard,true) ) {
                                    selections.add(cards.cards.get(a));
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
               }
            } else {
                switch ( direction ) {
                    case 1: {
                        // Chain branch: walk from the starting card, taking the first card of each
                        // next rank, rank 12 excluded. Example, direction 1: a left card of rank 4
                        // and later cards of ranks 5, 6, 6, 7 give the chain 4, 5, 6, 7, using the
                        // first rank-6 card.
                        int scoreCount = 1;
                        for (int a = leftIndex; a < cards.cards.size; a++) {
                            Card newCard = cards.cards.get(a);
                            int newRank = cards.cards.get(a).rank;
                            if ( selections.size == 0 ) selections.add(cards.cards.get(leftIndex));
                            if ( (newRank - leftRank == scoreCount && newRank != 12) && !selections.contains(newCard,true) ) {
                                selections.add(cards.cards.get(a));
                                scoreCount++;
                            }
                        }
                        break;
                    }
                    case 2: {
                        int scoreCount = 1;
                        for (int a = rightIndex; a >= 0; a--) {
                            Card newCard = cards.cards.get(a);
                            int newRank = cards.cards.get(a).rank;
                            if ( selections.size == 0 ) selections.add(cards.cards.get(rightIndex));
                            if ( (newRank - rightRank == -scoreCount && newRank != 12) && !selections.contains(newCard,true) ) {
                                selections.add(cards.cards.get(a));
                                scoreCount++;
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            // Replace the pre-selection if a chain was found.
            if ( selections.size > 2 ) {
                // The pre-selection is replaced only by a chain or group of three or more cards;
                // otherwise preSelected keeps its two cards.
                preSelected.clear();
                for ( Card card : selections ) {
                    if ( selections.size > 2 ) preSelected.add(card);
                }
            }
        }
    }


    /**
     * Replace the sequence with a pair run sharing one of its cards, or else extend the run.
     * @param cardSeq is a pointer to the card sequence (from the list provided to the model).
     * @param lastCards are the last played, if applicable
     * @param cards is the card hand as originally received by card model.
     */
    public static void selectBestCombo(Array<Card> cardSeq, Array<Card> lastCards, CardHand cards, float delay, int direction) {
        // Runs only when no hand card is selected and cardSeq holds more than two cards. A
        // four-pair run found anywhere in the hand replaces cardSeq if it shares a card with it,
        // and the method ends either way. Otherwise a three-pair run is tried the same way; when
        // it shares no card, or none exists, extendRun with direction 1 works on cardSeq.
        boolean preSelectedCards = false;
        int retIdx = 0;
        Array<Card> selections = new Array<Card>();

        for (int a = 0; a < cards.cards.size; a++) {
            if (cards.cards.get(a).selected) {
                preSelectedCards = true;
                break;
            }
        }
        if (!preSelectedCards && cardSeq != null && cardSeq.size > 2) {
            byte[] pairRunCards = CardRules.findPairRuns(-1,cards.cards, 4);
            if ( pairRunCards != null && pairRunCards.length > 0 ) {
                boolean match = false;
                for ( int b = 0 ; b < pairRunCards.length ; b++ ) {
                    if ( cardSeq.contains(cards.cards.get(pairRunCards[b]),true) ) {
                        match = true;
                        break;
                    }
                }
                if ( match ) {
                    for ( ; retIdx < pairRunCards.length ; retIdx++ ) {
                        selections.add(cards.cards.get(pairRunCards[retIdx]));
                    }
                    // Add to pre selected array.
                    cardSeq.clear();
                    for ( Card card : selections ) cardSeq.add(card);
                }
                return;
            }
            if ( pairRunCards == null ) {
                pairRunCards = CardRules.findPairRuns(-1,cards.cards, 3);
                if ( pairRunCards != null && pairRunCards.length > 0 ) {
                    boolean match = false;
                    for ( int b = 0 ; b < pairRunCards.length ; b++ ) {
                        if ( cardSeq.contains(cards.cards.get(pairRunCards[b]),true) ) {
                            match = true;
                            break;
                        }
                    }
                    if ( match ) {
                        for ( ; retIdx < pairRunCards.length ; retIdx++ ) {
                            selections.add(cards.cards.get(pairRunCards[retIdx]));
                        }
                        // Add to pre selected array.
                        cardSeq.clear();
                        for ( Card card : selections ) cardSeq.add(card);
                        return;
                    }
                    extendRun(cardSeq,lastCards,cards,1);
                    return;
                }
                extendRun(cardSeq,lastCards,cards,1);
            }
        }

    }


    /**
     * Select run of consecutive cards.
     * @param cardSeq is a pointer to the card sequence (from the list provided to the model).
     * @param lastCards are the last played, if applicable
     * @param cards is the card hand as originally received by card model.
     * @param direction is the desired direction 1=right, 2=left.
     */
    public static void extendRun( Array<Card> cardSeq, Array<Card> lastCards, CardHand cards, int direction ) {
        Array<Card> selections = new Array<Card>();
        if ( cardSeq != null && cardSeq.size > 2 ) {
            // leftIndex and rightIndex locate cardSeq's first and last cards in the hand by
            // identity, and every search below stays inside that window. Only direction 1 has any
            // effect.
            int leftIndex = cards.cards.indexOf(cardSeq.get(0), true);
            int rightIndex = cards.cards.indexOf(cardSeq.get(cardSeq.size-1),true);
            int scoreCount = 1;
            // Find first available sequence or pair sequence.
            if ( direction == 1 && lastCards.size == 0 ) {
                // No table play: look for the first chain that starts at some window card a and
                // takes cards one, two and more ranks above it, rank 12 excluded, keeping it only
                // at three or more cards. Example: window ranks 3, 4, 4, 5, 9 give the chain 3, 4,
                // 5 starting from the rank-3 card.
                for ( int a = leftIndex ; a < rightIndex ; a++ ) {
                    for ( int b = leftIndex+1 ; b <= rightIndex ; b++ ) {
                        int newRank = cards.cards.get(a).rank;
                        int newRank2 = cards.cards.get(b).rank;
                        if ( newRank2 - newRank == scoreCount && newRank2 != 12 ) {
                            if ( selections.size == 0 ) {
                                selections.add(cards.cards.get(a));
                            }
                            selections.add(cards.cards.get(b));
                            scoreCount++;
                        }
                    }
                    // If sequence is 2 or less cards, discard.
                    if ( selections.size < 3 ) {
                        selections.clear();
                        scoreCount = 1;
                    } else {
                        break;
                    }
                }
                // Failing that, a group of same-rank cards from the window is gathered; a card is
                // added only when it matches the rank of the last card gathered.
                if ( selections.size < 3 ) {
                    // Look for cards of the same rank.
                    for ( int a = leftIndex ; a < rightIndex ; a++ ) {
                        for (int b = leftIndex + 1; b <= rightIndex; b++) {
                            int newRank = cards.cards.get(a).rank;
                            if (cards.cards.get(b).rank == newRank && a != b) {
                                if (selections.size == 0) {
                                    selections.add(cards.cards.get(a));
                                }
                                if (!selections.contains(cards.cards.get(b), true) && cards.cards.get(b).rank == selections.get(selections.size - 1).rank) {
                                    selections.add(cards.cards.get(b));
                                }
                            }
                        }
                    }
                }
                // Add to cardSeq array.
                if ( selections.size >= 2 && ( selections.size != 2 || selections.get(0).rank == selections.get(1).rank ) ) {
                    // The result is kept when it has three or more cards, or exactly two of one
                    // rank; a two-card result of mixed ranks leaves cardSeq unchanged.
                    cardSeq.clear();
                    for ( Card card : selections ) {
                        if ( selections.size >= 2 ) cardSeq.add(card);
                    }
                    selections.clear();
                }
                return;
            }
            if ( direction == 1 && lastCards.size != 0 ) {
                    // With a table play, maxRank is the table's top rank, and lastCards needs at
                    // least two entries here. When the first two table cards are one rank apart, a
                    // chain as long as the table play is searched whose top is at or above
                    // maxRank, or strictly above it in XAM, where the table's top rank itself is
                    // never used.
                    int maxRank = lastCards.get(lastCards.size-1).rank;
                    if ( lastCards.get(1).rank - lastCards.get(0).rank == 1 ) {
                        for (int a = leftIndex; a < rightIndex; a++) {
                            for (int b = leftIndex + 1; b <= rightIndex; b++) {
                                int newRank = cards.cards.get(a).rank;
                                int newRank2 = cards.cards.get(b).rank;
                                if ( GameController.getCurrentGameType() == GameId.GAMEID_XAM ) {
                                    if (newRank2 - newRank == scoreCount && newRank2 != 12 && newRank2 != maxRank ) {
                                        if (selections.size == 0) {
                                            selections.add(cards.cards.get(a));
                                        }
                                        selections.add(cards.cards.get(b));
                                        scoreCount++;
                                        if (selections.size == lastCards.size
                                                && lastCards.get(0).rank != maxRank
                                                && selections.get(selections.size - 1).rank > maxRank) {
                                            break;
                                        }
                                    }
                                } else {
                                    if (newRank2 - newRank == scoreCount && newRank2 != 12 ) {
                                        if (selections.size == 0) {
                                            selections.add(cards.cards.get(a));
                                        }
                                        selections.add(cards.cards.get(b));
                                        scoreCount++;
                                        if (selections.size == lastCards.size
                                                && lastCards.get(0).rank != lastCards.get(lastCards.size-1).rank
                                                && selections.get(selections.size - 1).rank >= maxRank ) {
                                            break;
                                        }
                                    }
                                }
                            }
                            // If sequence is 2 or less cards, discard.
                            if (selections.size < 3) {
                                selections.clear();
                                scoreCount = 1;
                            }
                            if ( GameController.getCurrentGameType() == GameId.GAMEID_XAM ) {
                                if (selections.size == lastCards.size
                                        && lastCards.get(0).rank != maxRank
                                        && selections.get(selections.size - 1).rank > lastCards.get(lastCards.size-1).rank) {
                                    break;
                                } else {
                                    selections.clear();
                                }
                            } else {
                                if ( selections.size == lastCards.size
                                        && lastCards.get(0).rank != maxRank
                                        && selections.get(selections.size - 1).rank >= lastCards.get(lastCards.size-1).rank ) {
                                    break;
                                } else {
                                    selections.clear();
                                }
                            }
                        }
                    }
                // Look for cards of the same rank.
                if ( lastCards.get(0).rank == lastCards.get(lastCards.size-1).rank ) {
                    // When the table play is all one rank, the window is scanned for a same-rank
                    // group. A partial group that does not reach the table's size is cleared at
                    // once and the scan goes on; XAM excludes the table's rank.
                    for (int a = leftIndex; a < rightIndex; a++) {
                        for (int b = leftIndex + 1; b <= rightIndex; b++) {
                            int newRank = cards.cards.get(a).rank;
                            int newRank2 = cards.cards.get(b).rank;
                            if (GameController.getCurrentGameType() == GameId.GAMEID_XAM) {
                                if (newRank2 - newRank == 0 && newRank2 != maxRank) {
                                    if (selections.size == 0) {
                                        selections.add(cards.cards.get(a));
                                    }
                                    if (!selections.contains(cards.cards.get(b), true) && cards.cards.get(b).rank == selections.get(selections.size - 1).rank) {
                                        selections.add(cards.cards.get(b));
                                    }
                                    if (selections.size == lastCards.size) {
                                        break;
                                    } else if (selections.size == lastCards.size && selections.get(selections.size - 1).rank > maxRank) {
                                        break;
                                    } else {
                                        selections.clear();
                                    }
                                }
                            } else {
                                if (newRank2 - newRank == 0) {
                                    if (selections.size == 0) {
                                        selections.add(cards.cards.get(a));
                                    }
                                    if (!selections.contains(cards.cards.get(b), true) && cards.cards.get(b).rank == selections.get(selections.size - 1).rank) {
                                        selections.add(cards.cards.get(b));
                                    }
                                    if (selections.size == lastCards.size) {
                                        break;
                                    } else if (selections.size == lastCards.size && selections.get(selections.size - 1).rank >= maxRank) {
                                        break;
                                    } else {
                                        selections.clear();
                                    }
                                }
                            }
                        }
                     }
                }
                // Add to cardSeq array.
                if ( selections.size >= 2 ) {
                    // Any result of two or more cards replaces cardSeq.
                    cardSeq.clear();
                    for ( Card card : selections ) {
                        if ( selections.size >= 2 ) cardSeq.add(card);
                    }
                    selections.clear();
                }
            }
        }
    }

    /**
     * Extend a run from the selected card until it matches the length of the last play.
     * @param card is the selected card
     * @param cardSeq is the sequence being built.
     * @param lastCards are the last played cards.
     * @param cards is the player's card hand.
     */
    public static void selectFollowing( Card card, Array<Card> cardSeq, Array<Card> lastCards, CardHand cards, float delay ) {
        int selectedIdx = cards.cards.indexOf(card,true);
        int scoreRank = card.rank;
        // Acts only when the table has three or more cards, and grows cardSeq until its size
        // equals the table's. cardSeq is expected to start with the tapped card, as selectResponse
        // passes it, and ranks are counted from the tapped card's rank.
        if ( lastCards.size != 0 && lastCards.size >= 3 ) {
            int lastRank = lastCards.get(lastCards.size-1).rank;
            int lowerCount = 1;
            int scoreCount = 1;
            // Extend upwards from the selected card.
            for ( int a = selectedIdx+1 ; a < cards.cards.size ; a++ ) {
                // Upward walk: each time the next rank above the tapped card appears, rank 12
                // excluded, it is added; in XAM a card of the table's top rank is passed over
                // without advancing the count. Example: table ranks 3, 4, 5 and a tapped rank 5
                // with a rank-6 card to the right and a rank-4 card to the left: 6 is added, being
                // above 5 it starts the lower fill, and the rank-4 card completes three cards.
                int newRank = cards.cards.get(a).rank;
                if ( newRank - scoreRank == scoreCount && newRank != 12 && cardSeq.size != lastCards.size ) {
                    if ( cardSeq.size == lastCards.size ) break;
                    if ( GameController.getCurrentGameType() == GameId.GAMEID_XAM ) {
                        if ( cards.cards.get(a).rank != lastRank ) {
                            cardSeq.add(cards.cards.get(a));
                            scoreCount++;
                        }
                    } else {
                        cardSeq.add(cards.cards.get(a));
                        scoreCount++;
                    }
                    // Outside XAM, reaching the table's top rank counts only with a higher
                    // suit; a strictly higher rank always counts.
                    if ( cards.cards.get(a).rank >= lastCards.get(lastCards.size-1).rank ) {
                        if ( cards.cards.get(a).rank == lastCards.get(lastCards.size-1).rank
                        &&  GameController.getCurrentGameType() != GameId.GAMEID_XAM ) {
                            if ( cards.cards.get(a).suit > lastCards.get(lastCards.size-1).suit ) {
                                for ( int b = selectedIdx-1 ; b >= 0 ; b-- ) {
                                    if ( scoreRank - cards.cards.get(b).rank == lowerCount && cardSeq.size != lastCards.size ) {
                                        if ( cardSeq.size == lastCards.size ) break;
                                        cardSeq.add(cards.cards.get(b));
                                        lowerCount++;
                                    }
                                }
                            }
                        } else if ( cards.cards.get(a).rank > lastCards.get(lastCards.size-1).rank ) {
                            for ( int b = selectedIdx-1 ; b >= 0 ; b-- ) {
                                if ( scoreRank - cards.cards.get(b).rank == lowerCount && cardSeq.size != lastCards.size ) {
                                    if ( cardSeq.size == lastCards.size ) break;
                                    cardSeq.add(cards.cards.get(b));
                                    lowerCount++;
                                }
                            }
                        }
                    }
                }
            }
            // Fill the rest with lower ranks.
            if ( cardSeq.size != lastCards.size ) {
                // Whatever is still missing is taken from lower ranks left of the tapped card,
                // continuing lowerCount from where the earlier fill stopped.
                for ( int b = selectedIdx-1 ; b >= 0 ; b-- ) {
                    if ( scoreRank - cards.cards.get(b).rank == lowerCount && cardSeq.size != lastCards.size ) {
                        if ( cardSeq.size == lastCards.size ) return;
                        cardSeq.add(cards.cards.get(b));
                        lowerCount++;
                    }
                }
            }
        }
    }

    private static void selectFoundCards( byte[] found, Card card, CardHand cards, float delay ) {
        // A found combination is applied only if it contains the tapped card, and then every other
        // card in it is toggled, leaving the tapped card as it is. A null result does nothing.
        if ( found == null ) return;
        boolean match = false;
        for ( int a = 0 ; a < found.length ; a++ ) {
            if ( cards.cards.get(found[a]) == card ) match = true;
        }
        if ( !match ) return;
        for ( int a = 0 ; a < found.length ; a++ ) {
            Card newCard = cards.cards.get(found[a]);
            if ( newCard != card ) selectCard(newCard, !newCard.selected, delay);
        }
    }

    /**
     * Select cards responding to the last play after tapping a card.
     * @param card is the selected card
     * @param lastCards are the last played, if applicable
     * @param cards is the card hand as originally received by card model.
     */
    public static void selectResponse( Card card, Array<Card> lastCards, CardHand cards, float delay ) {
        // Acts only when no hand card is selected and the tapped card is not selected itself.
        // selections starts with the tapped card, and cards are added and toggled according to the
        // kind of table play; the tapped card itself is never toggled here.
        Array<Card> selections = new Array<Card>();
        int selectedIdx = cards.cards.indexOf(card,true);
        int scoreRank = card.rank;
        int suiteRank = card.suit;
        boolean preSelectedCards = false;

        for (Card fruit : cards.cards) {
            if ( fruit.selected ) preSelectedCards = true;
        }

        selections.add(card);

        if ( !preSelectedCards && !card.selected ) {

            // Lowest and highest rank of the last play.
            int lowRank = 0;
            int highRank = 0;
            byte[] suggestedPairRun;
            // lowRank and highRank are the table play's first and last ranks. The next check reads
            // lastCards.get(0) directly, so a table play is required.
            if ( lastCards != null && lastCards.size > 0 ) {
                lowRank = lastCards.get(0).rank;
                highRank = lastCards.get(lastCards.size-1).rank;
            }
            // Table play led by a rank-12 card, tapped card of another rank: a four-pair run
            // containing the tapped card is selected, and if any four-pair run exists the method
            // ends there, even when the tap is not part of it. Otherwise a quad containing the tap
            // is selected, and a three-pair run is then checked unless it shares an index with
            // that quad.
            if ( lastCards.get(0).rank == 12 ) {
                if ( card.rank != 12 ) {
                    suggestedPairRun = CardRules.findPairRuns(-1,cards.cards, 4);
                    if ( suggestedPairRun != null && suggestedPairRun.length > 0 ) {
                        boolean match = false;
                        for ( int b = 0 ; b < suggestedPairRun.length ; b++ ) {
                            if ( selections.contains(cards.cards.get(suggestedPairRun[b]),true) ) {
                                match = true;
                                break;
                            }
                        }
                        if ( match ) {
                            for ( int b = 0 ; b < suggestedPairRun.length ; b++ ) {
                                if ( !selections.contains(cards.cards.get(suggestedPairRun[b]),true) ) {
                                    selectCard(cards.cards.get(suggestedPairRun[b]), !cards.cards.get(suggestedPairRun[b]).selected, delay);
                                }
                            }
                        }
                        return;
                    } else {
                        byte[] suggestedQuads = CardRules.findQuadCards(-1, cards.cards);
                        boolean match = false;
                        if (suggestedQuads != null && suggestedQuads.length > 0) {
                            for (int b = 0; b < suggestedQuads.length; b++) {
                                if (selections.contains(cards.cards.get(suggestedQuads[b]), true)) {
                                    match = true;
                                    break;
                                }
                            }
                            if (match) {
                                for (int b = 0; b < suggestedQuads.length; b++) {
                                    if (!selections.contains(cards.cards.get(suggestedQuads[b]), true)) {
                                        selectCard(cards.cards.get(suggestedQuads[b]), !cards.cards.get(suggestedQuads[b]).selected, delay);
                                    }
                                }
                            }
                        }
                        suggestedPairRun = CardRules.findPairRuns(-1,cards.cards, 3);
                        if ( suggestedPairRun != null && suggestedPairRun.length > 0 ) {
                            if ( suggestedQuads != null && suggestedQuads.length > 0 ) {
                                for ( int a = 0 ; a < suggestedPairRun.length ; a++ ) {
                                    for ( int b = 0 ; b < suggestedQuads.length ; b++ ) {
                                        if ( suggestedPairRun[a] == suggestedQuads[b] ) {
                                            return;
                                        }
                                    }
                                }
                            }
                            for ( int c = 0 ; c < suggestedPairRun.length ; c++ ) {
                                if ( selections.contains(cards.cards.get(suggestedPairRun[c]),true) ) {
                                    match = true;
                                    break;
                                }
                            }
                            if ( match ) {
                                for ( int d = 0 ; d < suggestedPairRun.length ; d++ ) {
                                    if ( !selections.contains(cards.cards.get(suggestedPairRun[d]),true) ) {
                                        selectCard( cards.cards.get(suggestedPairRun[d]), !cards.cards.get(suggestedPairRun[d]).selected, delay );
                                    }
                                }
                            }
                            return;
                        }
                    }
                }
            } else if ( lastCards.size == 2 ) { // 2 cards.
                // Two cards on the table: acts only when the tapped rank is at least the table's
                // higher card rank, and only the immediate left and right neighbours are looked
                // at. Example: table ranks 6, 6 and a tap on a rank-7 card whose left neighbour is
                // rank 7 and right neighbour rank 8: the left neighbour is selected, which fills
                // the pair, so the right side is not examined.
                int lastRank = lastCards.get(1).rank;
                int lastSuite = lastCards.get(1).suit;
                if ( scoreRank >= lastRank ) {
                    // Select immediate adjacent cards on left and right of selection.
                    if ( selections.size != lastCards.size && selectedIdx != 0 ) {
                        Card newCard = cards.cards.get(selectedIdx-1);
                        int newRank = newCard.rank;
                        if ( GameController.getCurrentGameType() == GameId.GAMEID_XAM ) {
                            if ( newRank == scoreRank && newRank != lastRank ) {
                                selectCard(newCard, !newCard.selected, delay);
                                selections.add(newCard);
                            }
                        } else {
                            if (newRank == scoreRank) {
                                // Outside XAM, an equal rank needs a higher suit than the
                                // table's top. XAM never uses a card of the table's rank.
                                if (newRank == lastRank) {
                                    if (suiteRank > lastSuite) {
                                        selectCard(newCard, !newCard.selected, delay);
                                        selections.add(newCard);
                                    }
                                } else {
                                    selectCard(newCard, !newCard.selected, delay);
                                    selections.add(newCard);
                                }
                            }
                        }
                    }
                    if ( selections.size != lastCards.size && selectedIdx != cards.cards.size-1 ) {
                        Card newCard = cards.cards.get(selectedIdx+1);
                        int newRank = newCard.rank;
                        int newSuite = newCard.suit;
                        if ( GameController.getCurrentGameType() == GameId.GAMEID_XAM ) {
                            if ( newRank == scoreRank && newRank != lastRank ) {
                                selectCard(newCard, !newCard.selected, delay);
                                selections.add(newCard);
                            }
                        } else {
                            if (newRank == scoreRank) {
                                if (newRank == lastRank) {
                                    if (newSuite > lastSuite) {
                                        selectCard(newCard, !newCard.selected, delay);
                                        selections.add(newCard);
                                    }
                                } else {
                                    selectCard(newCard, !newCard.selected, delay);
                                    selections.add(newCard);
                                }
                            }
                        }
                    }
                    selections.clear();
                }
            } else if (lastCards.size >= 3) {
                // Three of one rank on the table: same-rank cards are gathered right of the tap,
                // then left of it, up to three, with XAM leaving out the table's rank. Only a full
                // three is selected. Example: a tap on a rank-9 card with two more rank-9 cards to
                // its left: both are found by the leftward pass and selected.
                if ( lastCards.size == 3 && lowRank == highRank ) {
                    // Find cards of the same rank after the selection.
                    if ( selectedIdx != cards.cards.size-1 ) {
                        for ( int a = selectedIdx+1 ; a < cards.cards.size ; a++ ) {
                            Card newCard = cards.cards.get(a);
                            int newRank = newCard.rank;
                            if ( GameController.getCurrentGameType() == GameId.GAMEID_XAM ) {
                                if ( newRank - scoreRank == 0 && newRank != highRank ) {
                                    selections.add(newCard);
                                }
                                if ( selections.size == lastCards.size ) break;
                            } else {
                                if (newRank - scoreRank == 0) {
                                    selections.add(newCard);
                                }
                                if ( selections.size == lastCards.size ) break;
                            }
                        }
                    }
                    // Get remaining cards.
                    if ( selections.size != lastCards.size ) {
                        for (int a = selectedIdx-1 ; a >= 0; a--) {
                            Card newCard = cards.cards.get(a);
                            int newRank = newCard.rank;
                            if ( GameController.getCurrentGameType() == GameId.GAMEID_XAM ) {
                                if ( newRank - scoreRank == 0 && newRank != highRank ) {
                                    selections.add(newCard);
                                }
                                if ( selections.size == lastCards.size ) break;
                            } else {
                                if (newRank - scoreRank == 0) {
                                    selections.add(newCard);
                                }
                                if ( selections.size == lastCards.size ) break;
                            }
                        }
                    }
                    // Select sequence if maximum reached.
                    if ( selections.size == 3 ) {
                        for ( int a = 0 ; a < selections.size ; a++ ) {
                            if ( selections.get(a) != card ) {
                                selectCard(selections.get(a), !selections.get(a).selected, delay);
                            }
                        }
                    }
                    selections.clear();
                } else if ( lastCards.size == 4 && lowRank == highRank ) {
                    // Find cards of the same rank after the selection.
                    if ( selectedIdx != cards.cards.size-1 ) {
                        // Quad on the table: the same gathering as the triple case, but up to four
                        // cards, selected only when complete.
                        for ( int a = selectedIdx+1 ; a < cards.cards.size ; a++ ) {
                            Card newCard = cards.cards.get(a);
                            int newRank = newCard.rank;
                            if ( GameController.getCurrentGameType() == GameId.GAMEID_XAM ) {
                                if ( newRank - scoreRank == 0 && newRank != highRank ) {
                                    selections.add(newCard);
                                }
                                if ( selections.size == lastCards.size ) break;
                            } else {
                                if (newRank - scoreRank == 0) {
                                    selections.add(newCard);
                                }
                                if ( selections.size == lastCards.size ) break;
                            }
                        }
                    }
                    // Get remaining cards.
                    if ( selections.size != lastCards.size ) {
                        for (int a = selectedIdx-1 ; a >= 0; a--) {
                            Card newCard = cards.cards.get(a);
                            int newRank = newCard.rank;
                            if ( GameController.getCurrentGameType() == GameId.GAMEID_XAM ) {
                                if ( newRank - scoreRank == 0 && newRank != highRank ) {
                                    selections.add(newCard);
                                }
                                if ( selections.size == lastCards.size ) break;
                            } else {
                                if (newRank - scoreRank == 0) {
                                    selections.add(newCard);
                                }
                                if ( selections.size == lastCards.size ) break;
                            }
                        }
                    }
                    // Select sequence if a full quad was found.
                    if ( selections.size == lastCards.size ) {
                        for ( int a = 0 ; a < selections.size ; a++ ) {
                            if ( selections.get(a) != card ) {
                                selectCard(selections.get(a), !selections.get(a).selected, delay);
                            }
                        }
                    }
                } else if ( lastCards.size == 6 ) {
                    // Six cards whose last two share a rank, read as a pair run: try a three-pair
                    // run above the table's top value, then any quad, then any four-pair run; the
                    // first found is applied through selectFoundCards.
                    if ( highRank == lastCards.get(lastCards.size-2).rank ) {
                        suggestedPairRun = CardRules.findPairRuns( lastCards.get(lastCards.size-1).cardIndex,cards.cards, 3);
                        if ( suggestedPairRun == null ) {
                            byte[] suggestedQuads = CardRules.findQuadCards(-1, cards.cards);
                            if ( suggestedQuads == null ) {
                                suggestedPairRun = CardRules.findPairRuns(-1, cards.cards, 4);
                            } else {
                                suggestedPairRun = suggestedQuads;
                            }
                        }
                        selectFoundCards( suggestedPairRun, card, cards, delay );
                    }
                } else if ( lastCards.size == 8 ) {
                    // Eight cards whose last two share a rank: only a four-pair run above the
                    // table's top value is tried.
                    if ( highRank == lastCards.get(lastCards.size-2).rank ) {
                        selectFoundCards( CardRules.findPairRuns( lastCards.get(lastCards.size-1).cardIndex,cards.cards, 4), card, cards, delay );
                    }
                } else {
                    // Straights: selectFollowing builds the run. It is selected only when its
                    // length matches and its top outranks the table's top, or ties that rank with
                    // a higher suit.
                    selectFollowing( card, selections, lastCards, cards, delay ); // two pair plus
                    // Example: table ranks 3, 4, 5 with a top card of suit 2 and a tapped rank-5
                    // card: the built list must reach three cards. If its last entry is rank 5,
                    // the list is selected only when that card's suit is above 2; a last entry of
                    // any other rank selects the list as it stands.
                    if ( selections.size == lastCards.size ) {
                        if ( selections.get(selections.size-1).rank == lastCards.get(lastCards.size-1).rank ) {
                            if ( selections.get(selections.size-1).suit > lastCards.get(lastCards.size-1).suit ) {
                                for (int a = 0 ; a < selections.size ; a++) {
                                    if (selections.get(a) != card) {
                                        selectCard(selections.get(a), !selections.get(a).selected, delay);
                                    }
                                }
                            }
                        } else {
                            for (int a = 0 ; a < selections.size ; a++) {
                                if (selections.get(a) != card) {
                                    selectCard(selections.get(a), !selections.get(a).selected, delay);
                                }
                            }
                        }
                    }
                    selections.clear();
                }
            }
        }
    }
}
