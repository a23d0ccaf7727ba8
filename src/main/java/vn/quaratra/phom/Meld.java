/*
 * Splits a Phỏm hand into melds and leftover cards, and uses that split to decide whether a card
 * may be eaten, a chosen group declared, or a card discarded. After their early checks, eatCard,
 * createMeld and discardCard clear the caller's output arrays, call arrangeMelds, and fail if a
 * card that must sit in a meld is left over. arrangeMelds places the eaten cards first. With two
 * or three eaten cards it takes the highest-sum disjoint choice among the candidates from
 * findMeldsWith; otherwise it places them greedily. It then runs the greedy triple search
 * findMelds over the rest and can let attachFreeCards grow melds with matching leftovers. Working
 * copies mark used cards with -1, which no rank * 4 + suit id can equal.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.utils.Array;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardRules;
import vn.me.util.AppLog;

/**
 * A group of cards in Phỏm. Cards are encoded as rank * 4 + suit.
 * Type 1 is a set of the same rank (ba lá), type 2 is a run of one suit (sảnh), -1 is none.
 */
public class Meld {

    /**
     * Card ids in the meld; the constructor copies into this array and attachFreeCards appends to
     * it in place, so a meld can grow beyond three cards.
     */
    public Array<Byte> cards = new Array<>();
    public int type = -1;

    public Meld() {
    }

    /**
     * Copies the given ids into this meld's own array, so the caller may clear or reuse its array
     * afterwards, as findMelds and findMeldsWith do; a null array leaves the meld empty.
     */
    public Meld(int type, Array<Byte> cards) {
        this.type = type;
        if (cards != null) {
            this.cards.addAll(cards);
        }
    }

    @Override
    public String toString() {
        // Any type other than 1 or 2 is labelled as not a meld.
        return new StringBuilder()
                .append(type == 1 ? "ba lá : "
                        : (type == 2 ? "sảnh : " : "không phải")).append(", ")
                .append(Card.describeAll(cards, 2)).toString();
    }

    private static boolean isSameRank(byte a, byte b) {
        // Integer division by 4 drops the suit, so 20 and 23 share rank 5 while 24 is rank 6.
        return a / 4 == b / 4;
    }

    /**
     * True when b is exactly steps ranks above a in the same suit; for a=20, b=28, steps=2 the
     * ranks give 5+2 == 7 and the suits 0 == 0.
     */
    private static boolean isConsecutive(byte a, byte b, int steps) {
        return a / 4 + steps == b / 4 && a % 4 == b % 4;
    }

    private static boolean containsCard(Array<Byte> arr, byte card) {
        // Null or empty arrays count as not containing the card; the identity compare matches by
        // value because autoboxed Byte objects are cached for every byte value.
        return (arr != null) && (arr.size > 0) && arr.contains(card, true);
    }

    /**
     * Tests whether cardId can be taken. cardId is added to a copy of mainCards and everything is
     * arranged into melds. The move is refused if no meld forms, if any of those cards is left in
     * rac, or if a meld holds cardId together with a card of mainCards. On success freeCards
     * receives the other cards of the meld that took cardId. rac, freeCards and melds are outputs;
     * a null one is replaced by a local array the caller never sees.
     */
    public static boolean eatCard(byte cardId, Array<Byte> mainCards, Array<Byte> eatCards,
            Array<Byte> freeCards, Array<Meld> melds, Array<Byte> rac) {
        int i, j;
        AppLog.info("Ăn Phỏm", "muốn ăn : " + Card.describeCard(cardId, 2));
        // Output arrays are emptied first so results from an earlier call do not mix into this
        // one.
        if (rac == null) {
            rac = new Array<>();
        } else if (rac.size > 0) {
            rac.clear();
        }
        if (freeCards == null) {
            freeCards = new Array<>();
        } else if (freeCards.size > 0) {
            freeCards.clear();
        }
        if (melds == null) {
            melds = new Array<>();
        } else if (melds.size > 0) {
            melds.clear();
        }
        Array<Byte> allCards;
        if (mainCards != null) {
            allCards = new Array<>(mainCards);
        } else {
            allCards = new Array<>(0);
        }
        // The copy keeps mainCards itself unchanged while the candidate card is tried.
        allCards.add(cardId);
        CardRules.sortRanks(true, allCards);
        // eatCards goes in as arrangeMelds' hand argument and allCards as its cards-to-eat
        // argument, so the combined hand is placed first and rac receives whatever no meld takes.
        melds.addAll(arrangeMelds(eatCards, allCards, rac, true));
        boolean success = melds.size > 0;
        if (success) {
            // Every card of the combined hand must end in some meld; a single leftover card
            // refuses the move.
            for (i = 0; i < allCards.size; i++) {
                if (containsCard(rac, allCards.get(i))) {
                    AppLog.error(
                            "Ăn Phỏm",
                            "không thể ăn,có bài ăn nằm ngoài : "
                                    + Card.describeCard(allCards.get(i), 2));
                    return false;
                }
            }
            if (mainCards != null) {
                // A meld may not contain cardId together with any card of mainCards; the first
                // such pair refuses the move.
                for (i = 0; i < melds.size; i++) {
                    for (j = 0; j < mainCards.size; j++) {
                        Meld m = melds.get(i);
                        if (m.cards.contains(cardId, true)
                                && m.cards.contains(mainCards.get(j), true)) {
                            AppLog.info("Ăn Phỏm",
                                    "không thể ăn do phỏm chứa đến 2 con bai an");
                            return false;
                        }
                    }
                }
            }
            // the other cards of the meld holding the eaten card
            for (i = 0; i < melds.size; i++) {
                Meld m = melds.get(i);
                if (m != null && containsCard(m.cards, cardId)) {
                    int k;
                    for (k = 0; k < m.cards.size; k++) {
                        if (m.cards.get(k) != cardId) {
                            freeCards.add(m.cards.get(k));
                        }
                    }
                    // Only the first meld that holds cardId supplies freeCards.
                    break;
                }
            }
            AppLog.info("Ăn Phỏm", "ăn được");
            return success;
        }
        AppLog.error("Ăn Phỏm",
                "không thể ăn ! Không tạo được phỏm nào !");
        return false;
    }

    /**
     * Classifies cards as 1 (same rank), 2 (run in one suit) or -1, and refuses any group holding
     * more than one card from eatCards. It sorts the caller's array in place through
     * CardRules.sortRanks, and the run test expects ranks rising from the first card. Size is not
     * checked: fewer than two cards count as type 1, so callers check the count themselves, as
     * createMeld does.
     */
    public static int getMeldType(Array<Byte> cards, Array<Byte> eatCards) {
        int isBaLa = 1;
        boolean isSanh = false;
        CardRules.sortRanks(true, cards);
        boolean isEatCard = false;
        int countEat = 0;
        // a meld may hold at most one eaten card
        for (int i = 0; i < cards.size; i++) {
            // Entries of -1 mark used cards and are skipped when counting eaten cards.
            if (cards.get(i) > -1) {
                if (containsCard(eatCards, cards.get(i))) {
                    countEat++;
                }
                if (countEat > 1) {
                    isEatCard = true;
                    break;
                }
            }
        }
        if (isEatCard) {
            return -1;
        }
        // Every adjacent pair must share a rank for the group to stay type 1.
        for (int i = 0; i < cards.size - 1; i++) {
            isBaLa = isSameRank(cards.get(i), cards.get(i + 1)) ? 1
                    : 0;
            if (isBaLa == 0) {
                break;
            }
        }
        if (isBaLa == 0) {
            // Card i must sit i ranks above card 0 in its suit; for 20, 24, 28 this holds at i=1
            // (5+1 == 6) and i=2 (5+2 == 7), giving type 2.
            for (int i = 1; i < cards.size; i++) {
                isSanh = isConsecutive(cards.get(0), cards.get(i), i) ? true
                        : false;
                if (isSanh == false) {
                    break;
                }
            }
        }
        return isBaLa == 1 ? 1 : (isSanh == true ? 2 : -1);
    }

    /**
     * Checks whether arrangedCards can be declared as a meld. It needs at least three cards and a
     * valid type, and the rest of mainCards, with the eaten cards not in arrangedCards, is
     * rearranged so that no eaten card is left in rac. melds receives the rearranged melds
     * followed by the declared one.
     */
    public static boolean createMeld(Array<Byte> arrangedCards, Array<Byte> eatCards,
            Array<Byte> mainCards, Array<Meld> melds, Array<Byte> rac,
            boolean dealBai) {
        int i, j;
        if (arrangedCards.size < 3) {
            AppLog.error("Tạo Phỏm", arrangedCards.size
                    + " lá ko tạo được");
            return false;
        }
        int type = getMeldType(arrangedCards, eatCards);
        if (type == -1) {
            AppLog.error("Tạo Phỏm", Card.describeAll(arrangedCards, 2) + " không phải là phỏm !");
            return false;
        }
        CardRules.sortRanks(true, arrangedCards);
        if (rac == null) {
            rac = new Array<>();
        } else if (rac.size > 0) {
            rac.clear();
        }
        if (melds == null) {
            melds = new Array<>();
        } else if (melds.size > 0) {
            melds.clear();
        }
        // Cards of the declared meld are taken out of working copies of the hand and of the eaten
        // cards, so arrangeMelds cannot use them again.
        Array<Byte> tempCards = new Array<>(mainCards);
        for (i = 0; i < arrangedCards.size; i++) {
            tempCards.removeValue(arrangedCards.get(i), true);
        }
        Array<Byte> tempEatCards = new Array<>(eatCards);
        for (i = 0; i < arrangedCards.size; i++) {
            tempEatCards.removeValue(arrangedCards.get(i), true);
        }
        CardRules.sortRanks(true, tempCards);
        CardRules.sortRanks(true, tempEatCards);
        melds.addAll(arrangeMelds(tempCards, tempEatCards, rac, dealBai));
        // The declared meld goes last, after the melds found in the rest of the hand.
        melds.add(new Meld(type, arrangedCards));
        AppLog.info("Tạo Phỏm", "phỏm sau khi tạo : " + melds.toString());
        AppLog.info("Tạo Phỏm", "bài ăn : " + eatCards.toString());
        AppLog.info("Tạo Phỏm", "bài rác sau khi tạo : " + rac.toString());
        // Any eaten card found in rac refuses the declaration.
        for (j = 0; j < eatCards.size; j++) {
            if (containsCard(rac, eatCards.get(j))) {
                AppLog.error("Tạo Phỏm",
                        "không thể tạo còn bài ăn " + Card.describeCard(eatCards.get(j), 2));
                return false;
            }
        }
        AppLog.info("Tạo Phỏm", "có thể tạo phỏm này");
        return true;
    }

    /**
     * Checks whether cardId may be discarded from manCards. Eaten cards never may, and cards in
     * deadCards may at once, leaving melds and freeCards untouched. Otherwise the hand without
     * cardId is rearranged, and the discard is refused if an eaten card lands among the free
     * cards.
     */
    public static boolean discardCard(byte cardId, Array<Byte> manCards,
            Array<Byte> eatCards, Array<Byte> deadCards, Array<Meld> melds,
            Array<Byte> freeCards) {
        boolean success = false;
        int i;
        AppLog.info("Đánh bài", "muốn đánh:" + Card.describeCard(cardId, 2));
        // This test comes before the deadCards test, so an eaten card is refused even if it is
        // also in deadCards.
        if (eatCards.contains(cardId, true)) {
            AppLog.error("Đánh bài", "không được đánh bài ăn");
            return success;
        }
        if (deadCards.contains(cardId, true)) {
            success = true;
            return success;
        }
        if (freeCards == null) {
            freeCards = new Array<>();
        } else if (freeCards.size > 0) {
            freeCards.clear();
        }
        if (melds == null) {
            melds = new Array<>();
        } else if (melds.size > 0) {
            melds.clear();
        }
        // The copy drops cardId, so the caller's manCards is unchanged whatever the answer.
        Array<Byte> tempCards = new Array<>(manCards);
        tempCards.removeValue(cardId, true);
        CardRules.sortRanks(true, tempCards);
        // freeCards is the leftover output of arrangeMelds, so afterwards it holds the cards
        // outside every meld.
        melds.addAll(arrangeMelds(tempCards, eatCards, freeCards, true));
        AppLog.info("Đánh bài", "phỏm sau khi đánh : " + melds.toString());
        AppLog.info("Đánh bài", "bài rác sau khi đánh : "
                + Card.describeAll(freeCards, 2));
        for (i = 0; i < eatCards.size; i++) {
            if (containsCard(freeCards, eatCards.get(i))) {
                AppLog.error("Đánh bài",
                        "không thể đánh còn bài ăn " + Card.describeCard(eatCards.get(i), 2));
                return success;
            }
        }
        AppLog.info("Đánh bài", "có thể đánh");
        return true;
    }

    /**
     * Same classification as getMeldType, but on a sorted copy so the caller's order is kept, and
     * with no limit on eaten cards; findMelds and arrangeMelds call it on three-card candidates.
     */
    private static int checkMeldType(Array<Byte> cards) {
        boolean isBaLa = true;
        boolean isSanh = false;
        Array<Byte> tempCards = new Array<>(cards);
        CardRules.sortRanks(true, tempCards);
        int i;
        for (i = 0; i < tempCards.size - 1; i++) {
            boolean allSame = isSameRank(tempCards.get(i), tempCards.get(i + 1));
            if (!allSame) {
                isBaLa = false;
                break;
            }
        }
        if (!isBaLa) {
            // isSanh turns true only after a card passes, so a failure at any index leaves it
            // false.
            for (i = 1; i < tempCards.size; i++) {
                boolean allSame = isConsecutive(tempCards.get(0), tempCards.get(i), i);
                if (!allSame) {
                    isSanh = false;
                    break;
                }
                isSanh = true;
            }
        }
        return isBaLa ? 1 : (isSanh ? 2 : -1);
    }

    /**
     * Greedily takes three-card melds from cardsInput in sorted order. For each unused card i it
     * tries unused pairs j<k after it and keeps the first triple checkMeldType accepts.
     * remainingCards is cleared, refilled with all input cards and loses each matched card, so it
     * ends as the leftovers. Because it is cleared first, cardsInput must be a different array
     * from remainingCards.
     */
    private static Array<Meld> findMelds(Array<Byte> cardsInput, Array<Byte> remainingCards) {
        Array<Byte> cards = cardsInput;
        Array<Meld> melds = new Array<>();
        if (remainingCards == null) {
            remainingCards = new Array<>();
        } else {
            remainingCards.clear();
        }
        remainingCards.addAll(cards);
        CardRules.sortRanks(true, remainingCards);
        // The working copy gets -1 at matched positions, while remainingCards loses the matched
        // values.
        cards = new Array<>(remainingCards);
        Array<Byte> meldGroup = new Array<>();
        // cards already used in a meld are marked with -1
        for (int i = 0; i < cards.size - 2; i++) {
            meldGroup.clear();
            if (cards.get(i) > -1) {
                meldGroup.add(cards.get(i));
                // j stops one short of the end so that a k after it exists.
                for (int j = i + 1; j < cards.size - 1; j++) {
                    if (cards.get(j) > -1) {
                        meldGroup.add(cards.get(j));
                        int k;
                        for (k = j + 1; k < cards.size; k++) {
                            if (cards.get(k) > -1) {
                                meldGroup.add(cards.get(k));
                                int type = checkMeldType(meldGroup);
                                if (type != -1) {
                                    Meld meld = new Meld(type, meldGroup);
                                    CardRules.sortRanks(true, meld.cards);
                                    melds.add(meld);
                                    remainingCards.removeValue(meldGroup.get(0), true);
                                    remainingCards.removeValue(meldGroup.get(1), true);
                                    remainingCards.removeValue(meldGroup.get(2), true);
                                    remainingCards.shrink();
                                    cards.set(i, (byte) -1);
                                    cards.set(j, (byte) -1);
                                    cards.set(k, (byte) -1);
                                    AppLog.info("Tìm Phỏm", "tìm đc phỏm : " + meld.toString());
                                    break;
                                } else {
                                    // A rejected third card is popped so the next k is tried with
                                    // the same first two.
                                    meldGroup.pop();
                                }
                            }
                        }
                        // k below size means a meld was found, so the j loop ends and i moves on;
                        // otherwise card j is popped and the next j is tried.
                        if (k < cards.size) {
                            break;
                        } else {
                            meldGroup.pop();
                        }
                    }
                }
            }
        }
        return melds;
    }

    /**
     * Splits mainCards into melds and leftovers, placing the cardsToEat first. With exactly two or
     * three cards to eat, it tries each combination of findMeldsWith candidates, one per eaten
     * card, and keeps the disjoint one with the largest sumPoints. It falls back to a greedy pass
     * when none is disjoint or the count is different. The remaining free cards then go through
     * findMelds, unplaced eaten cards join the leftovers, and dealBai lets attachFreeCards extend
     * melds. freeCards is the leftover output.
     */
    public static Array<Meld> arrangeMelds(Array<Byte> mainCards,
            Array<Byte> cardsToEat, Array<Byte> freeCards, boolean dealBai) {
        Array<Meld> melds = new Array<>();
        if (freeCards == null) {
            freeCards = new Array<>();
        } else {
            freeCards.clear();
        }
        freeCards.addAll(mainCards);
        CardRules.sortRanks(true, freeCards);
        // cards is the working copy whose used positions become -1, while freeCards keeps real
        // values and loses each placed card.
        Array<Byte> cards = new Array<>(freeCards);
        Array<Byte> eatCards = new Array<>(cardsToEat);
        CardRules.sortRanks(true, eatCards);
        int maxSum = 0;
        Array<Byte> meldGroup = new Array<>();
        Array<Meld> meldCombo = new Array<>();
        boolean found = false;
        // with two or three eaten cards, pick the disjoint melds with the highest card sum
        if (eatCards.size == 2) {
            // findMeldsWith is recomputed at each use; cards does not change inside these loops,
            // so every call yields the same candidates in the same order.
            for (int j1 = 0; j1 < (findMeldsWith(eatCards.get(0), cards).size); j1++) {
                for (int j4 = 0; j4 < (findMeldsWith(eatCards.get(1), cards).size); j4++) {
                    if (!sharesCard(findMeldsWith(eatCards.get(0), cards).get(j1),
                            findMeldsWith(eatCards.get(1), cards).get(j4))) {
                        int sum = sumPoints(findMeldsWith(eatCards.get(0), cards).get(j1));
                        sum += sumPoints(findMeldsWith(eatCards.get(1), cards).get(j4));
                        // Strict greater-than keeps the first combination that reaches the
                        // maximum; for example, candidates summing to 72 and 90 give 162, which
                        // replaces any smaller earlier total.
                        if (sum > maxSum) {
                            found = true;
                            maxSum = sum;
                            // meldCombo is emptied first so it holds only the best combination so
                            // far.
                            if (meldCombo != null) {
                                meldCombo.clear();
                            }
                            AppLog.info("Phom",
                                    "phomsmartEat " + meldCombo);
                            meldCombo.add(findMeldsWith(eatCards.get(0), cards).get(j1));
                            meldCombo.add(findMeldsWith(eatCards.get(1), cards).get(j4));
                        }
                    }
                }
            }
        }
        if (eatCards.size == 3) {
            // Same search with three eaten cards; anyShareCard rejects a combination if any two of
            // its melds overlap.
            for (int j1 = 0; j1 < (findMeldsWith(eatCards.get(0), cards).size); j1++) {
                for (int j4 = 0; j4 < (findMeldsWith(eatCards.get(1), cards).size); j4++) {
                    for (int j5 = 0; j5 < (findMeldsWith(eatCards.get(2), cards).size); j5++) {
                        if (!anyShareCard(findMeldsWith(eatCards.get(0), cards).get(j1),
                                findMeldsWith(eatCards.get(1), cards).get(j4),
                                findMeldsWith(eatCards.get(2), cards).get(j5))) {
                            int sum = sumPoints(findMeldsWith(eatCards.get(0), cards).get(j1));
                            sum += sumPoints(findMeldsWith(eatCards.get(1), cards).get(j4));
                            sum += sumPoints(findMeldsWith(eatCards.get(2), cards).get(j5));
                            if (sum > maxSum) {
                                found = true;
                                maxSum = sum;
                                if (meldCombo != null) {
                                    meldCombo.clear();
                                }
                                AppLog.info("Phom",
                                        "phomsmartEat " + meldCombo);
                                meldCombo.add(findMeldsWith(eatCards.get(0), cards).get(j1));
                                meldCombo.add(findMeldsWith(eatCards.get(1), cards).get(j4));
                                meldCombo.add(findMeldsWith(eatCards.get(2), cards).get(j5));
                            }
                        }
                    }
                }
            }
        }
        // Greedy fallback: each eaten card in turn joins the first unused pair j4<j5 of cards that
        // checkMeldType accepts, and the eaten card and the pair are marked used. An eaten card
        // that finds no pair stays in eatCards and moves to the leftovers later.
        if (found == false) {
            for (int j1 = 0; j1 < eatCards.size; j1++) {
                meldGroup.clear();
                meldGroup.add(eatCards.get(j1));
                for (int j4 = 0; j4 < cards.size - 1; j4++) {
                    if (cards.get(j4) > -1) {
                        meldGroup.add(cards.get(j4));
                        int j5;
                        for (j5 = j4 + 1; j5 < cards.size; j5++) {
                            if (cards.get(j5) > -1) {
                                meldGroup.add(cards.get(j5));
                                int type = checkMeldType(meldGroup);
                                if (type != -1) {
                                    Meld meld = new Meld(type, meldGroup);
                                    CardRules.sortRanks(true,
                                            meld.cards);
                                    melds.add(meld);
                                    // Removing the eaten card from freeCards only matters when it
                                    // was also in mainCards; otherwise the removal finds nothing.
                                    freeCards.removeValue(meldGroup.get(0), true);
                                    freeCards.removeValue(meldGroup.get(1), true);
                                    freeCards.removeValue(meldGroup.get(2), true);
                                    freeCards.shrink();
                                    cards.set(j4, (byte) -1);
                                    cards.set(j5, (byte) -1);
                                    eatCards.set(j1, (byte) -1);
                                    AppLog.info("Tìm Phỏm",
                                            "tìm đc phỏm : " + meld.toString());
                                    break;
                                } else {
                                    meldGroup.pop();
                                }
                            }
                        }
                        if (j5 < cards.size) {
                            break;
                        } else {
                            meldGroup.pop();
                        }
                    }
                }
            }
        } else {
            // The combination's cards leave freeCards, and every eaten card is marked placed
            // because each candidate from findMeldsWith holds its own eaten card.
            for (int j1 = 0; j1 < meldCombo.size; j1++) {
                for (int j4 = 0; j4 < meldCombo.get(j1).cards.size; j4++) {
                    if (freeCards.contains(meldCombo.get(j1).cards.get(j4), true)) {
                        freeCards.removeValue(meldCombo.get(j1).cards.get(j4), true);
                    }
                }
            }
            for (int j1 = 0; j1 < eatCards.size; j1++) {
                eatCards.set(j1, (byte) -1);
            }
            melds.addAll(meldCombo);
        }
        // findMelds clears its second argument before reading the first, so a copy of freeCards is
        // the input while freeCards itself receives the leftovers.
        melds.addAll(findMelds(new Array<>(freeCards), freeCards));
        // Stripping the -1 markers leaves only the eaten cards that no meld took, and those are
        // added to the leftovers.
        while (eatCards.contains((byte) -1, true)) {
            eatCards.removeValue((byte) -1, true);
            eatCards.shrink();
        }
        if (eatCards.size > 0) {
            freeCards.addAll(eatCards);
        }
        // With dealBai false, melds are not extended with matching leftovers.
        if (dealBai) {
            attachFreeCards(melds, freeCards);
        }
        AppLog.info("Tìm Phỏm", "dealCards : " + Card.describeAll(mainCards, 2));
        AppLog.info("Tìm Phỏm", "eatCards : " + Card.describeAll(cardsToEat, 2));
        AppLog.info("Tìm Phỏm", "freeCards : " + Card.describeAll(freeCards, 2));
        AppLog.info("Tìm Phỏm", "phỏm : " + melds.toString());
        return melds;
    }

    /**
     * For each meld, keeps moving matching cards from freeCards into it until a pass adds nothing,
     * because each added card can open a new end for a run. For example, the run 20, 24, 28 with
     * 16 and 12 free takes 16 on the first pass, 12 on the second and stops on the third. The meld
     * is then sorted in natural Byte order.
     */
    public static void attachFreeCards(Array<Meld> melds, Array<Byte> freeCards) {
        for (int i = 0; i < melds.size; i++) {
            boolean changed;
            do {
                changed = false;
                Array<Byte> extensionCards = getExtensionCards(melds.get(i).type, melds.get(i).cards);
                for (int j = 0; j < extensionCards.size; j++) {
                    if (freeCards.contains(extensionCards.get(j), true)) {
                        melds.get(i).cards.add(extensionCards.get(j));
                        freeCards.removeValue(extensionCards.get(j), true);
                        changed = true;
                    }
                }
            } while (changed);
            melds.get(i).cards.sort();
        }
    }

    /**
     * Lists the ids that would extend a meld by one card. For a three-card set it gives the
     * missing suit of its rank. For a run of three or more it gives the same-suit card one rank
     * below the lowest and one rank above the highest, within ranks 0 to 12. Sorts cards in place
     * first so the lowest and highest ids sit at the ends; any other case gives an empty list.
     */
    private static Array<Byte> getExtensionCards(int type, Array<Byte> cards) {
        cards.sort();
        Array<Byte> result = new Array<>();
        if (type == 1) {
            if (cards.size == 4) {
                return result;
            } else if (cards.size == 3) {
                // the missing suit of the rank: suits 0..3 sum to 6
                int thirdCard = (cards.get(0) / 4) * 16 + 6 - cards.get(0) - cards.get(1) - cards.get(2);
                // The four ids of rank r sum to 16r + 6; for rank 5 with 20, 21 and 23 present, 86
                // - 64 leaves 22.
                result.add((byte) thirdCard);
                return result;
            }
        }
        if (type == 2) {
            if (cards.size < 3) {
                return result;
            }
            // Lowest card 20 gives (5 - 1) * 4 + 0 = 16; a run starting at rank 0 gets nothing
            // below.
            if (cards.get(0) / 4 - 1 >= 0) {
                int card = (cards.get(0) / 4 - 1) * 4;
                card += cards.get(0) % 4;
                result.add((byte) card);
            }
            // Highest card 28 gives (7 + 1) * 4 + 0 = 32; rank 12 is the top, so nothing is added
            // above it.
            if (cards.get(cards.size - 1) / 4 + 1 <= 12) {
                int card = (cards.get(cards.size - 1) / 4 + 1) * 4;
                card += cards.get(cards.size - 1) % 4;
                result.add((byte) card);
            }
        }
        return result;
    }

    /**
     * Lists candidate three-card melds containing id, taking the other cards from freeCards. It
     * first tries runs with id at the bottom, middle or top of its suit, then sets of id's rank.
     * Adding or subtracting 4 moves one rank and keeps the suit; for example, id 21 with 25 and 29
     * free gives the run 21, 25, 29.
     */
    public static Array<Meld> findMeldsWith(byte id, Array<Byte> freeCards) {
        Array<Meld> melds = new Array<>();
        Array<Byte> group = new Array<>();
        if (freeCards.contains((byte) (id + 4), true) && freeCards.contains((byte) (id + 8), true)) {
            group.add(id);
            group.add((byte) (id + 4));
            group.add((byte) (id + 8));
            // The meld copies group, so clearing group afterwards leaves the meld intact.
            Meld meld = new Meld(2, group);
            if (!melds.contains(meld, true)) {
                melds.add(meld);
            }
            group.clear();
        }
        if (freeCards.contains((byte) (id - 4), true) && freeCards.contains((byte) (id + 4), true)) {
            group.add(id);
            group.add((byte) (id - 4));
            group.add((byte) (id + 4));
            Meld meld = new Meld(2, group);
            if (!melds.contains(meld, true)) {
                melds.add(meld);
            }
            group.clear();
        }
        if (freeCards.contains((byte) (id - 4), true) && freeCards.contains((byte) (id - 8), true)) {
            group.add(id);
            group.add((byte) (id - 4));
            group.add((byte) (id - 8));
            Meld meld = new Meld(2, group);
            if (!melds.contains(meld, true)) {
                melds.add(meld);
            }
            group.clear();
        }
        group.clear();
        group.add(id);
        // Collects, after id itself, every card of id's rank that is present in freeCards.
        for (byte i = 0; i < 4; i++) {
            byte rank = (byte) (id / 4);
            if (freeCards.contains((byte) (rank * 4 + i), true)) {
                group.add((byte) (rank * 4 + i));
            }
        }
        if (group.size == 3) {
            Meld meld = new Meld(1, group);
            melds.add(meld);
        } else if (group.size > 3) {
            group.clear();
            group.add((byte) ((id / 4) * 4 + 0));
            group.add((byte) ((id / 4) * 4 + 1));
            group.add((byte) ((id / 4) * 4 + 2));
            Meld meld = new Meld(1, group);
            if (meld.cards.contains(id, true)) {
                melds.add(meld);
            }
            group.clear();
            group.add((byte) ((id / 4) * 4 + 0));
            group.add((byte) ((id / 4) * 4 + 1));
            group.add((byte) ((id / 4) * 4 + 3));
            meld = new Meld(1, group);
            if (meld.cards.contains(id, true)) {
                melds.add(meld);
            }
            group.clear();
            group.add((byte) ((id / 4) * 4 + 0));
            group.add((byte) ((id / 4) * 4 + 2));
            group.add((byte) ((id / 4) * 4 + 3));
            meld = new Meld(1, group);
            if (meld.cards.contains(id, true)) {
                melds.add(meld);
            }
            group.clear();
            group.add((byte) ((id / 4) * 4 + 1));
            group.add((byte) ((id / 4) * 4 + 2));
            group.add((byte) ((id / 4) * 4 + 3));
            meld = new Meld(1, group);
            if (meld.cards.contains(id, true)) {
                melds.add(meld);
            }
        }
        return melds;
    }

    /**
     * True as soon as any card of meld1 also appears in meld2; arrangeMelds uses it to reject
     * overlapping combinations.
     */
    public static boolean sharesCard(Meld meld1, Meld meld2) {
        boolean contains = false;
        for (int j = 0; j < meld1.cards.size; j++) {
            if (meld2.cards.contains(meld1.cards.get(j), true)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * True when any pair overlaps, checking meld1 with meld2, then meld1 with meld3, then meld2
     * with meld3.
     */
    public static boolean anyShareCard(Meld meld1, Meld meld2, Meld meld3) {
        if (sharesCard(meld1, meld2)) {
            return sharesCard(meld1, meld2);
        } else if (sharesCard(meld1, meld3)) {
            return sharesCard(meld1, meld3);
        } else if (sharesCard(meld2, meld3)) {
            return sharesCard(meld2, meld3);
        } else {
            return false;
        }
    }

    /**
     * Sums the raw card ids, so rank dominates the score: 20, 24, 28 scores 72 against 36 for 8,
     * 12, 16, and arrangeMelds prefers combinations that put higher cards into melds.
     */
    private static int sumPoints(Meld meld) {
        int sum = 0;
        for (int j = 0; j < meld.cards.size; j++) {
            sum += meld.cards.get(j);
        }
        return sum;
    }

}
