/*
 * Shows a row of AvatarBadge cards built from RoomInfo data inside a clipped scene2d group. One
 * card is centred, its neighbours sit in left and right slots, and cards two away are parked just
 * outside either edge. setCards rebuilds the cards and layoutCards places them, either instantly
 * or with moveTo actions. advance and retreat change the selection: with three or more cards they
 * use a wrap-around slide, and with fewer they take a bounded step. The busy flag blocks a second
 * move while one is under way. The drag methods turn a swipe, or a tap on either half, into
 * advance or retreat, and saveIndex writes each index change back to GameController.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.ui.AnimatedActor;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.util.AppLog;

public class CardCarousel extends ClipGroup
{
	
	
	/**
	 * Cards in display order, with index pointing into this array; setCards rebuilds it wholesale
	 * and removeCards empties it.
	 */
	public Array<AvatarBadge> cards;
	
	public AnimatedActor controlBar;
	public Image leftButton, rightButton;
	public Image background4;
	
	/**
	 * Position of the centre card; -1 means none, and layoutCards does nothing while it is
	 * negative.
	 */
	public int index = -1;

	/**
	 * startAction is acted on with 0 before every accepted advance or retreat; centerAction is
	 * only assigned, by focusCard.
	 */
	public  Action startAction, centerAction;
	
	/**
	 * slideDuration is the length of each moveTo, and the three-card wrap splits it into two
	 * halves; threshold is handed to the control bar's AnimatedActor when it is built.
	 */
	public float slideSpeed = 0.5f, slideDuration = 0.5f, threshold = 0.1f;
	
	/**
	 * onDragEnd uses isDragging to choose between the swipe direction and the touched half;
	 * nothing in this class sets it to true.
	 */
	public boolean isDragging = false;
	public Vector2 dragStart = new Vector2();
	public boolean scrollEnabled = true;
	/**
	 * Drag accumulated since the last onDragEnd; only x is read, to choose the direction.
	 */
	Vector2 dragOffset = new Vector2(0, 0);
	/**
	 * Set when a move starts and cleared by layoutCards(false), or at once when there is no card to
	 * move to. While it is set, advance and retreat are ignored.
	 */
	public boolean busy = false;
	/**
	 * wantNext records which half onDragStart touched, and wantNextOnRelease holds the swipe
	 * direction inside onDragEnd; every onDragEnd resets both.
	 */
	private boolean wantNext = false, wantNextOnRelease = false;
	public CardCarousel()
	{
		// Clipping hides the cards parked at x = -cardWidth and x = getWidth().
		setClipping(true);
		initChildren();
		
	}

	public void setStartAction(Action startAction) {
		this.startAction = startAction;
	}


	public void bindArrows(Image leftButton, Image rightButton)
	{
		this.rightButton = rightButton;
		this.leftButton = leftButton;
		this.rightButton.addListener(new TapListener (this));
		this.leftButton.addListener(new DialogTapListener(this));
		// Re-runs the layout so the new arrows get their visibility; before setCards it does
		// nothing because index is still -1.
		layoutCards(false);
	}
	
	
	
	public void initChildren()
	{
		cards = new Array<AvatarBadge>();
		
		// The control bar ignores touches through Touchable.disabled, and the group's own
		// CardTouchListener is attached below.
		controlBar = new AnimatedActor(GameController.game.assets.controlBarFrames, threshold);
		controlBar.setTouchable(Touchable.disabled);
		addActor(controlBar);
		
		controlBar.loop();
		
		addListener(new CardTouchListener(this));
		
		// The overlay is added after the control bar, and layoutCards stretches it to the group
		// size on every run.
		background4 = new Image(GameController.game.assets.carouselOverlay);
		addActor(background4);
		
	}
	
	
	/**
	 * Replaces all cards. index survives from earlier calls unless it is still -1 or past the new
	 * last card, in which case it moves to the last card (-1 when there are none). With three or
	 * more cards it is forced to 1, so the centre card has a neighbour on each side.
	 */
	public void setCards(Array<RoomInfo> data)
	{
		if(index == -1 )
		{
			index = 0;
		}
		removeCards();
		for(int a=0;a<data.size;a++)
		{
			AvatarBadge card = new AvatarBadge();
			card.setData(data.get(a).startTime, data.get(a).endTime, data.get(a).name, data.get(a).count, data.get(a).enabled);
			// Each card is a third of the carousel wide, so the three slots fill the width
			// exactly: 900 wide gives 300-wide cards at x 0, 300 and 600.
			card.setSize(getWidth() / 3, getHeight());
			// Parked off the left edge until placed. The cards join the group only in layoutCards,
			// which moves only those within two of index.
			card.setPosition(-getWidth(), 0);
			cards.add(card);
		}
		if(cards.size >= 3) 
		{
			index = 1; 
		}
		if(index >= cards.size) index = cards.size - 1;
		layoutCards(false);
	}
	
	public void advance()
	{
		if(!busy)
		{
			if(startAction != null) startAction.act(0);
			
			busy = true;
			// With three or more cards the move wraps around and index is not changed here; the
			// slide ends with a NextCardAction on the current card. With fewer cards, index moves
			// only if a next card exists; otherwise busy is released at once.
			if(cards.size >= 3)
			advanceLooping();
			else if(index + 1 < cards.size)
			moveNext();
			else
			busy = false;
		}
		
	}
	
	
	
	
	
	public void moveNext()
	{

		if(index + 1 < cards.size)
		{
			// The control bar is hidden for the slide, and layoutCards(true) positions it but does
			// not show it again.
			controlBar.setVisible(false);
			index++;
			saveIndex();
			layoutCards(true);
		}
		
	}
	public void movePrevious()
	{
		if(index - 1 >= 0)
		{
			controlBar.setVisible(false);
			index--;
			saveIndex();
			layoutCards(true);
		}

	}
	
	public void retreat()
	{
		if(!busy)
		{
			if(startAction != null) startAction.act(0);
			
			busy = true;
			if(cards.size >= 3)
			retreatLooping();
			else if(index - 1 >= 0)
			movePrevious();
			else
			busy = false;
			// retreat saves index on each accepted call, even when nothing moved; advance leaves
			// saving to moveNext.
			saveIndex();
		}

		
	}
	
	public void removeCards()
	{
		for(int b=0;b<cards.size;b++)
		{
			// Detaches each card from the group before the array is cleared.
			cards.get(b).remove();
		}
		cards.clear();
	}
	
	/**
	 * Tints the centre card and its two neighbours; other cards keep whatever colour they had.
	 * Requires index to be within the array.
	 */
	public void highlightCards()
	{
		cards.get(index).setColor("#f6d578");
		if(index + 1 < cards.size) cards.get(index + 1).setColor("#b8ff00");
		if(index - 1 >= 0) cards.get(index - 1).setColor("#d9d2b5");
	}
	
	public void layoutCards(boolean animate)
	{
		// With no cards index is -1 and nothing is placed.
		if(index >= 0)
		{
			if(!animate)
			{
				
				// Only the instant path releases busy and shows the control bar; the animated path
				// does neither.
				busy = false;
				controlBar.setVisible(true);
				
				
				
				
				
				// Slots for a width of 900 and 300-wide cards: centre x 300, right 600, left 0,
				// far right 900 and far left -300, all vertically centred.
				cards.get(index).setPosition(getWidth() / 2 - cards.get(index).getWidth() / 2, getHeight() / 2 - (cards.get(index).getHeight() / 2));
				
				if(index + 1 < cards.size)
				{
					cards.get(index + 1).setPosition(getWidth() - (cards.get(index + 1).getWidth()), getHeight() / 2 - (cards.get(index + 1).getHeight() / 2));
				}
				if(index - 1 >= 0)
				{
					cards.get(index - 1).setPosition(0, getHeight() / 2 - (cards.get(index - 1).getHeight() / 2));
				}
				
				
				// Cards two away are parked just outside the clip, so a later slide starts from
				// the edge.
				if(index + 2 < cards.size)
				{
					cards.get(index + 2).setPosition(getWidth(), getHeight() / 2 - (cards.get(index + 2).getHeight() / 2));
				}
				if(index - 2 >= 0)
				{
					cards.get(index - 2).setPosition(-cards.get(index - 2).getWidth(), getHeight() / 2 - (cards.get(index - 2).getHeight() / 2));
				}
			
				
			}
			else
			{
				
				ShowCardAction actionShow = new ShowCardAction(this);
				// Only the centre card's move is followed by ShowCardAction; the other cards
				// simply slide for the same slideDuration.
				cards.get(index).addAction(Actions.sequence(Actions.moveTo(getWidth() / 2 - cards.get(index).getWidth() / 2, getHeight() / 2 - (cards.get(index).getHeight() / 2), slideDuration), actionShow));
				
				if(index + 1 < cards.size)
				{
					cards.get(index + 1).addAction(Actions.moveTo(getWidth() - (cards.get(index + 1).getWidth()), getHeight() / 2 - (cards.get(index + 1).getHeight() / 2), slideDuration));
				}
				if(index - 1 >= 0)
				{
					cards.get(index - 1).addAction(Actions.moveTo(0, getHeight() / 2 - (cards.get(index - 1).getHeight() / 2), slideDuration));
				}
				
				
				if(index + 2 < cards.size)
				{
					cards.get(index + 2).addAction(Actions.moveTo(getWidth(), getHeight() / 2 - (cards.get(index + 2).getHeight() / 2),slideDuration));
				}
				if(index - 2 >= 0)
				{
					cards.get(index - 2).addAction(Actions.moveTo(-cards.get(index - 2).getWidth(), getHeight() / 2 - (cards.get(index - 2).getHeight() / 2),slideDuration));
				}
		
			}
			// Every card gets updateLayout and is added to the group, which is where cards from
			// setCards are first attached.
			for(int a=0;a<cards.size;a++)
			{
				cards.get(a).updateLayout();
				addActor(cards.get(a));
			}
			
			highlightCards();
			
			// Placed below the centre card's avatar by getCardSpacing, using the avatar's y as it
			// is now, even on the animated path.
			controlBar.setPosition(getWidth() / 2 - controlBar.getWidth() / 2, cards.get(index).getAvatar().getY() - getCardSpacing());
			
			updateArrows();
	
			background4.setSize(getWidth(), getHeight());
		}
		
	}

	public float getCardSpacing()
	{
		// One and a half margins, so a margin of 20 gives 30.
		return ScreenMetrics.margin * 3 / 2;
	}
	
	public void updateArrows()
	{
		if(rightButton != null && leftButton != null)
		{
			// Arrows show only when the wrap-around paths are in use, that is, with three or more
			// cards.
			if(cards.size >= 3) 
				{
					rightButton.setVisible(true);
					leftButton.setVisible(true);
				}
				else
				{
					rightButton.setVisible(false);
					leftButton.setVisible(false);
				}
		}
	}
	
	
	//Drag functions
	
	public void dragBy( float ofx, float ofy)
	{

		// Sums each drag delta: swipes of -40 and then -25 leave x at -65, which onDragEnd reads
		// as a move to the next card.
		dragOffset.set(dragOffset.x + ofx, dragOffset.y + ofy);
		AppLog.info("ArrayHu", "totalOffsetx: " + dragOffset.x);
		
	}
	
	/**
	 * A positive x (a drag to the right) means retreat, and zero or negative means advance. When
	 * isDragging is false, the half touched in onDragStart decides instead.
	 */
	public void onDragEnd()
	{
		//Check drag direction
		if(dragOffset.x > 0.0f)
		{
			wantNextOnRelease = false;
		}
		else
		{
			wantNextOnRelease = true;
		}
		// Cleared before the move so the next gesture starts from zero.
		dragOffset.set(0, 0);
		if(isDragging)
		{
			if(wantNextOnRelease)
			{
				advance();
			}
			else
			{
				retreat();
			}
		}
		else if(wantNext)
		{
			advance();
		}
		else
		{
			retreat();
		}
		AppLog.info("ArrayHu", "isDrag: " + isDragging + " isWantGoDragNext: " + wantNextOnRelease + " isWantGoNext " + wantNext);
		wantNextOnRelease = false;
		isDragging = false;
		wantNext = false;
	}
	
	public void onDragStart(float x, float y)
	{
		dragStart.set(x, y);
		// Touching the right half asks for the next card on release, for example x 400 in a
		// 600-wide carousel.
		if(x > getWidth() / 2)
		{
			wantNext = true;
		}
		else wantNext = false;
		
	}
	
	public void advanceLooping()
	{
		// Wrap indices: farNext is (index + 2) mod size. With size 5, index 3 gives next 4, prev 2
		// and farNext 0, and index 4 gives next 0, prev 3 and farNext 1.
		if(cards.size > 3)
		{
		
			int currentIndex = index;
			int nextIndex = 	(currentIndex + 1 >= cards.size) ? 0 : currentIndex + 1;
			int prevIndex = 	(currentIndex - 1 < 0) ? cards.size - 1 : currentIndex - 1;
			int farNextIndex = 	-1;
			if(currentIndex + 2 == cards.size)
			{
				farNextIndex = 0;
			}
			
			if(currentIndex + 2 == cards.size + 1)
			{
				farNextIndex = 1;
			}
			
			if(farNextIndex < 0)
			{
				farNextIndex = currentIndex + 2;
			}
			
			
			//Di chuyển các card sang trái, card kế tiếp vào giữa
			cards.get(farNextIndex).setPosition(getWidth(), cards.get(farNextIndex).getY());
			controlBar.setVisible(false);
			
			NextCardAction nextCardAction = new NextCardAction(this);
			
			// The current card slides to the left slot and then runs NextCardAction, and next
			// comes to the centre. The far-next card, first jumped to x = getWidth(), slides into
			// the right slot, while prev leaves off the left edge.
			cards.get(currentIndex).addAction(Actions.sequence((Actions.moveTo(0, getHeight() / 2 - (cards.get(currentIndex).getHeight() / 2), slideDuration)), nextCardAction));
			cards.get(nextIndex).addAction(Actions.moveTo(getWidth() / 2 - cards.get(nextIndex).getWidth() / 2, getHeight() / 2 - (cards.get(nextIndex).getHeight() / 2), slideDuration));
			
			
			cards.get(farNextIndex).addAction(Actions.moveTo(getWidth() - cards.get(farNextIndex).getWidth(), getHeight() / 2 - (cards.get(farNextIndex).getHeight() / 2), slideDuration));
			cards.get(prevIndex).addAction(Actions.moveTo(-cards.get(prevIndex).getWidth(), getHeight() / 2 - (cards.get(prevIndex).getHeight() / 2), slideDuration));
			
			
		}
		else if(cards.size == 3)
		{
			int currentIndex = index;
			int nextIndex = 	(currentIndex + 1 >= cards.size) ? 0 : currentIndex + 1;
			int prevIndex = 	(currentIndex - 1 < 0) ? cards.size - 1 : currentIndex - 1;
			
			controlBar.setVisible(false);
			
			NextCardRepeatAction nextCardAction = new NextCardRepeatAction(this);
			
			cards.get(currentIndex).addAction(Actions.sequence((Actions.moveTo(0, getHeight() / 2 - (cards.get(currentIndex).getHeight() / 2), slideDuration)), nextCardAction));
			cards.get(nextIndex).addAction(Actions.moveTo(getWidth() / 2 - cards.get(prevIndex).getWidth() / 2, getHeight() / 2 - (cards.get(prevIndex).getHeight() / 2), slideDuration));
			
			// With three cards there is no spare card: prev leaves off the left edge in half of
			// slideDuration, runs SlideCardAction, then uses the other half to reach the right
			// slot.
			SlideCardAction slideCardAction = new SlideCardAction(this, prevIndex);
			cards.get(prevIndex).addAction(Actions.sequence(Actions.moveTo(-cards.get(prevIndex).getWidth(), cards.get(prevIndex).getY(), slideDuration / 2), slideCardAction, Actions.moveTo(getWidth() - cards.get(prevIndex).getWidth(), cards.get(prevIndex).getY(), slideDuration / 2)));
			
		}
	}
	
	/**
	 * Matches on each card's own index field rather than its array position, and updates every
	 * match; the parameter shadows the field index.
	 */
	public void updateCardTimer(int index, long amount)
	{
		for(int a=0;a<cards.size;a++)
		{
			if(cards.get(a).index == index)
			{
				cards.get(a).setAmount(amount);
			}
		}
	}
	
	public AvatarBadge getCurrentCard()
	{
		// Fails when there are no cards, because index is then -1.
		return cards.get(index);
	}
	
	public void retreatLooping()
	{
		// farPrev is (index - 2) mod size: with size 5, index 0 gives prev 4, next 1 and farPrev
		// 3, and index 1 gives farPrev 4.
		if(cards.size > 3)
		{
		int currentIndex = index;
		int prevIndex = 	(currentIndex - 1 < 0) ? cards.size - 1 : currentIndex - 1;
		int nextIndex = 	(currentIndex + 1 >= cards.size) ? 0 : currentIndex + 1;
		int farPrevIndex = -1;
		if(currentIndex - 2 == -1)
		{
			farPrevIndex  = cards.size - 1;
		}
		if(currentIndex - 2 == -2)
		{
			farPrevIndex = cards.size - 2;
		}
		
		if(farPrevIndex < 0 )
		{
			farPrevIndex = currentIndex - 2;
		}
		
		
		
		//Di chuyển các card sang phải, card trước vào giữa
		cards.get(farPrevIndex).setPosition(-cards.get(farPrevIndex).getWidth(), cards.get(farPrevIndex).getY());
		controlBar.setVisible(false);
		
		PrevCardAction prevCardAction = new PrevCardAction(this);
		
		// Mirror of advanceLooping: current goes to the right slot and then runs PrevCardAction,
		// next leaves off the right edge, prev comes to the centre, and far-prev moves from just
		// off the left into x = 0.
		cards.get(currentIndex).addAction(Actions.sequence((Actions.moveTo(getWidth() - cards.get(currentIndex).getWidth(), getHeight() / 2 - (cards.get(currentIndex).getHeight() / 2), slideDuration)), prevCardAction));
		cards.get(nextIndex).addAction(Actions.moveTo(getWidth(), getHeight() / 2 - (cards.get(nextIndex).getHeight() / 2), slideDuration));
		
		
		cards.get(prevIndex).addAction(Actions.moveTo(getWidth() / 2 - cards.get(prevIndex).getWidth() / 2, getHeight() / 2 - (cards.get(prevIndex).getHeight() / 2), slideDuration));
		cards.get(farPrevIndex).addAction(Actions.moveTo(0, getHeight() / 2 - (cards.get(currentIndex).getHeight() / 2), slideDuration));
		}
		else if(cards.size == 3)
		{
			int currentIndex = index;
			int prevIndex = 	(currentIndex - 1 < 0) ? cards.size - 1 : currentIndex - 1;
			int nextIndex = 	(currentIndex + 1 >= cards.size) ? 0 : currentIndex + 1;
			
			
			
			controlBar.setVisible(false);
			
			PrevCardRepeatAction prevCardAction = new PrevCardRepeatAction(this);
			
			cards.get(currentIndex).addAction(Actions.sequence((Actions.moveTo(getWidth() - cards.get(currentIndex).getWidth(), getHeight() / 2 - (cards.get(currentIndex).getHeight() / 2), slideDuration)), prevCardAction));
			cards.get(prevIndex).addAction(Actions.moveTo(getWidth() / 2 - cards.get(prevIndex).getWidth() / 2, getHeight() / 2 - (cards.get(prevIndex).getHeight() / 2), slideDuration));
			
			
			// With three cards, next leaves off the right edge in half the time, runs
			// HideItemAction, then comes to x = 0, the left slot.
			HideItemAction hideItemAction = new HideItemAction(this, nextIndex);
			cards.get(nextIndex).addAction(Actions.sequence(Actions.moveTo(getWidth(), cards.get(prevIndex).getY(), slideDuration / 2), hideItemAction, Actions.moveTo(0, cards.get(prevIndex).getY(), slideDuration / 2)));
		}
		
	}	
	
	public void saveIndex()
	{
		// defaultGameMode decides which GameController field gets the index: 1 writes
		// pendingCount, and any other value writes lastRefreshCount.
		if(GameController.defaultGameMode == 1)
		{
			GameController.pendingCount = index;
			AppLog.info("ArrayHu", "win" + index);
		}
		else
		{
			GameController.lastRefreshCount = index;
			AppLog.info("ArrayHu", "ruby" + index);
		}
	}

	public void focusCard(int index)
	{
		AppLog.info("ArrayHu", "centeer" + index);
		// slideDuration is set to 0 and not restored here, so this advance and later slides are
		// instant. advance is ignored while busy, but centerAction is still replaced. The
		// parameter shadows the field, so the target goes only into SelectPageAction.
		slideDuration = 0;
		advance();
		centerAction = new SelectPageAction(this, index);
	}
}
