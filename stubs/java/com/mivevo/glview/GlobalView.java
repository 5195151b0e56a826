// Stand-in for the absent map SDK, written from the app's calls: the map view. It draws the RobotMapApi that shows
// it onto a plain Canvas (no GL) and hands taps back to it; its nested listeners are the ones the app implements.
package com.mivevo.glview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivevo.common.RobotMapApi;

public class GlobalView extends View {

    /** Taps on rooms: the room's new selection state, and the room's box on screen. */
    public interface RoomListener {
        void setSelect(byte roomId, String roomName, boolean select);

        void clickRoomRect(int[] rect, byte roomId, int direction);
    }

    /** The clean zone being edited: placed off the floor, or removed by a tap. */
    public interface RectAreaPosListener {
        void rectAreaOutOfMap(boolean isOut);

        void rectAreaClose();
    }

    /** The spot being placed: inside a no-go zone, or off the floor. */
    public interface SpotDetectListener {
        void spotDetect();

        void spotOutOfMap();
    }

    private RobotMapApi api;
    private float downX, downY;

    public GlobalView(Context context) {
        super(context);
    }

    public GlobalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMapApi(RobotMapApi api) {
        this.api = api;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (api != null) api.draw(canvas, getWidth(), getHeight());
    }

    /** A tap (down and up within 20 px) goes to the map; eventMode is 1 while a finger is down. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (api == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                api.setEventMode(1);
                return true;
            case MotionEvent.ACTION_UP:
                api.setEventMode(0);
                if (Math.hypot(event.getX() - downX, event.getY() - downY) < 20) api.tap(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_CANCEL:
                api.setEventMode(0);
                return true;
            default:
                return true;
        }
    }
}
