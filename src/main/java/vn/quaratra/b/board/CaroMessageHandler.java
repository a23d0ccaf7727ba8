/*
 * Decodes Caro table commands from the server and passes them to the current screen, cast to
 * CaroScreen. Each case reads its fields in wire order first. Table-scoped commands are then
 * dropped unless their zone and table bytes match the screen's; command 261 has no such check.
 * Start, move, win, end and resume commands call CaroScreen's beginMatch, onMove, onWinningMove,
 * endMatch and resumeMatch, which update its board array and turn state. Any exception while
 * decoding or dispatching silently ends handling of that message, including a failed cast when
 * another screen is current.
 */
package vn.quaratra.b.board;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;

public class CaroMessageHandler implements MessageHandler
{

  @Override
  public void onMessage(Message message)
  {
    try
    {
      // Commands not listed here are ignored.
      switch (message.command)
      {


        case 19:
        {
          byte zoneId = message.readByte();
          byte tableId = message.readByte();
          int balance = message.readInt();
          // The fields are read before this check, so a message for another table is still
          // consumed in full.
          if (getScreen().zoneId != zoneId || getScreen().tableId != tableId)
            break;
          getScreen().placeBet(balance);
          break;
        }

        case 20:
        {
          byte zoneId = message.readByte();
          byte tableId = message.readByte();
          int timeLeft = message.readInt();
          int IdTurn = message.readInt();
          if (getScreen().tableId != tableId || getScreen().zoneId != zoneId)
            break;
          // Brings the game screen back to the front if another screen is showing when the match
          // starts.
          if (GameController.game.getCurrentScreen() != GameController.currentScreen)
            GameController.game.setScreen(GameController.currentScreen);
          getScreen().beginMatch(IdTurn, timeLeft);
          break;
        }

        case 21:
        {
          byte zoneId = message.readByte();
          byte tableId = message.readByte();
          int seatId = message.readInt();
          byte col = message.readByte();
          byte row = message.readByte();
          int currentId = message.readInt();
          // currentId is the seat whose turn comes next, so the user feels a vibration when the
          // turn passes to them. This happens before the table check.
          if (currentId == GameController.currentUser.seat)
          {
            GameController.vibrate(400);
          }
          if (getScreen().tableId != tableId || getScreen().zoneId != zoneId)
            break;
          getScreen().onMove(seatId, col, row, currentId);
          break;
        }

        case 22:
        {
          byte zoneId = message.readByte();
          byte tableId = message.readByte();
          int seatId = message.readInt();
          byte col = message.readByte();
          byte row = message.readByte();
          byte startCol = message.readByte();
          byte startRow = message.readByte();
          byte stepCol = message.readByte();
          byte stepRow = message.readByte();
          if (getScreen().tableId != tableId || getScreen().zoneId != zoneId)
            break;
          GameController.vibrate(400);
          getScreen().onWinningMove(seatId, col, row, startCol, startRow, stepCol, stepRow);
          // An empty text makes endMatch show no bubble, while onWinningMove has already stored
          // the five winning cells.
          getScreen().endMatch("");
          break;
        }

        // Both commands share one layout, and their trailing int is read only to consume it.
        case 23:
        case 27:
        {
          byte zoneId = message.readByte();
          byte tableId = message.readByte();
          message.readInt();
          if (getScreen().tableId != tableId || getScreen().zoneId != zoneId)
            break;
          getScreen().endMatch("");
          break;
        }

        case 25:
        {
          byte zoneId = message.readByte();
          byte tableId = message.readByte();
          if (getScreen().tableId != tableId || getScreen().zoneId != zoneId)
            break;
          getScreen().endMatch(MessageText.getText(136));
          break;
        }

        case 261:
        {
          byte seatId = message.readByte();
          // The byte is handed to onTimeLeft, which treats it as seconds.
          getScreen().onTimeLeft(seatId);
          break;
        }

        case 2200:
        {
          int currentSeatId = message.readInt();
          int timeLeft = message.readInt();
          int turnTime = message.readInt();
          int myCellType = message.readInt();
          int timeUse = message.readInt();

          // A resumed board always gives the user mark 0 and the opponent mark 1, unlike
          // beginMatch, which picks them at random.
          getScreen().myMark = 0;
          getScreen().opponentMark = 1;
          boolean finished = false;
          int movesRead = 0;
          // Cells follow until the message runs out of data
          while (!finished)
          {
            try
            {
              byte cell = message.readByte();
              byte x = message.readByte();
              byte y = message.readByte();
              // Cells come as (type, x, y) triplets. Type 0 empties the cell, and any other type
              // counts as a move: (myCellType, 3, 4) sets board[4][3] to myMark, which is 0.
              if (cell == 0)
                getScreen().board[y][x] = -1;
              else
              {
                movesRead++;
                if (cell == myCellType)
                {
                  getScreen().board[y][x] = getScreen().myMark;
                }
                else
                {
                  getScreen().board[y][x] = getScreen().opponentMark;
                }
              }
            }
            catch (Exception e1)
            {
              // A failed read is the only way out of the loop. It means the data is used up, so a
              // partial last triplet writes nothing.
              finished = true;
            }
          }
          // movesRead becomes the screen's move count, which onMove compares with 400 to detect a
          // full board.
          getScreen().resumeMatch(timeLeft, turnTime, movesRead, timeUse, currentSeatId);

          break;
        }
      }
    }
    catch (Exception ec)
    {
    }
  }

  /**
   * Casts on every call, so it always follows GameController.currentScreen.
   */
  private CaroScreen getScreen()
  {
    return (CaroScreen) GameController.currentScreen;
  }
}
