/*
 * Callback that inserts the emoticon code at the stored index into the chat input box at the
 * cursor, then moves the cursor to just past the inserted code.
 */
package vn.quaratra.screens;

import vn.quaratra.screens.ui.EmoticonParser;
import vn.me.a.screen.ActionCallback;

class EmoticonInsertListener implements ActionCallback {

    final ChatScreen screen;  final int index;  EmoticonInsertListener(ChatScreen chatScreen, int index) {
        screen = chatScreen;  this.index = index;  }

    @Override
    public void actionPerformed(Object obj) {
        String curText = screen.inputBox.label.getText();
        int pos = screen.inputBox.label.getCursorPosition();
        String insertedText;
        // Inserts at the cursor when it is at position 0 or inside the text; at the
        // end the code is appended.
        if (pos >= 0 && pos < curText.length()) {
            // Example: with text "hi", cursor 1 and code "XY", the result is "hXYi" and the cursor
            // then moves to 3.
            insertedText = curText.substring(0, pos) + EmoticonParser.emoticonCodes[ index ] + curText.substring(pos, curText.length());
        } else {
            insertedText = curText + EmoticonParser.emoticonCodes[ index ];
        }
        screen.inputBox.label.setText(insertedText);
        screen.inputBox.label.setCursorPosition(pos + EmoticonParser.emoticonCodes[ index ].length());
    }
}
