package vn.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Poker hand values for the stand-in's card tables (Poker, Xi To, Mau Binh, Open Face Poker). A
 * card byte is rank * 4 + suit as the client draws it; the rank order depends on the client's card
 * layout: Poker's layout 2 has rank 0 = ace, 1 = two .. 12 = king, the Mau Binh layout 1 has rank
 * 0 = two .. 12 = ace.
 */
final class Hands {
    static final String[] NAMES = {"High card", "Pair", "Two pair", "Three of a kind", "Straight", "Flush",
            "Full house", "Four of a kind", "Straight flush"};

    private Hands() {
    }

    /** Face value 2..14 (ace high) of a card. */
    static int value(byte card, boolean aceFirst) {
        int rank = card / 4;
        return aceFirst ? (rank == 0 ? 14 : rank + 1) : rank + 2;
    }

    /** Category (0 high card .. 8 straight flush) of a value. */
    static int category(long value) {
        return (int) (value / 1_000_000_000L);
    }

    /**
     * Value of three or five cards: the category times 10^9 plus the ranks that break ties, by
     * count and then rank. A three-card row can only be high card, pair or three of a kind.
     */
    static long value(List<Byte> cards, boolean aceFirst) {
        int[] count = new int[15];
        boolean flush = cards.size() == 5;
        for (byte card : cards) {
            count[value(card, aceFirst)]++;
            flush &= card % 4 == cards.get(0) % 4;
        }
        List<Integer> order = new ArrayList<>();
        for (int v = 14; v >= 2; v--) {
            if (count[v] > 0) {
                order.add(v);
            }
        }
        order.sort((a, b) -> count[b] != count[a] ? count[b] - count[a] : b - a);
        int high = order.get(0);
        boolean straight = false;
        if (cards.size() == 5 && order.size() == 5) {
            if (order.get(0) - order.get(4) == 4) {
                straight = true;
            } else if (order.get(0) == 14 && order.get(1) == 5) {
                straight = true;
                high = 5;
            }
        }
        int category;
        if (straight && flush) {
            category = 8;
        } else if (count[order.get(0)] == 4) {
            category = 7;
        } else if (count[order.get(0)] == 3 && order.size() > 1 && count[order.get(1)] == 2) {
            category = 6;
        } else if (flush) {
            category = 5;
        } else if (straight) {
            category = 4;
        } else if (count[order.get(0)] == 3) {
            category = 3;
        } else if (count[order.get(0)] == 2 && order.size() > 1 && count[order.get(1)] == 2) {
            category = 2;
        } else if (count[order.get(0)] == 2) {
            category = 1;
        } else {
            category = 0;
        }
        long ties = 0;
        if (straight) {
            ties = high;
        } else {
            for (int v : order) {
                ties = ties * 15 + v;
            }
            for (int i = order.size(); i < 5; i++) {
                ties *= 15;
            }
        }
        return category * 1_000_000_000L + ties;
    }

    /** The best `size` cards of a hand (indexes chosen by trying every combination). */
    static List<Byte> best(List<Byte> cards, int size, boolean aceFirst) {
        List<Byte> best = null;
        long bestValue = -1;
        int n = cards.size();
        int[] pick = new int[size];
        for (int i = 0; i < size; i++) {
            pick[i] = i;
        }
        while (true) {
            List<Byte> chosen = new ArrayList<>();
            for (int i : pick) {
                chosen.add(cards.get(i));
            }
            long value = value(chosen, aceFirst);
            if (value > bestValue) {
                bestValue = value;
                best = chosen;
            }
            int i = size - 1;
            while (i >= 0 && pick[i] == n - size + i) {
                i--;
            }
            if (i < 0) {
                return best;
            }
            pick[i]++;
            for (int j = i + 1; j < size; j++) {
                pick[j] = pick[j - 1] + 1;
            }
        }
    }

    /** A shuffled deck of 52 cards. */
    static List<Byte> deck(java.util.Random random) {
        List<Byte> deck = new ArrayList<>();
        for (int card = 0; card < 52; card++) {
            deck.add((byte) card);
        }
        java.util.Collections.shuffle(deck, random);
        return deck;
    }

    static List<Byte> list(byte[] cards, int from, int to) {
        List<Byte> list = new ArrayList<>();
        for (byte card : Arrays.copyOfRange(cards, from, to)) {
            list.add(card);
        }
        return list;
    }
}
