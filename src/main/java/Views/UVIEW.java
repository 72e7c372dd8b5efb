/*
 * Custom view that draws one LayoutNode, built in the constructor with bounds (100,100,200,200)
 * and the label node main. The four Paint objects are static, so each new UVIEW replaces the
 * paints that all instances share. onDraw calls invalidate after drawing, which schedules the next
 * draw and keeps the view redrawing while it is attached.
 */
package Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.translate.model.LayoutNode;

public class UVIEW extends View {


    public static Paint fillPaint;
    public static Paint strokePaint;

    public static Paint redTextPaint;
    public static Paint grayTextPaint;



    public UVIEW(Context context, AttributeSet attrs) {
        super(context, attrs);



        Rect r = new Rect(0,0,0,0);



        fillPaint = new Paint();
        // Alpha 60 of 255 makes the fill white at about 24% opacity.
        fillPaint.setColor(Color.argb( 60, 255, 255, 255 ));
        fillPaint.setStrokeWidth(3);
        fillPaint.setStyle( Paint.Style.FILL_AND_STROKE );


        strokePaint = new Paint();
        strokePaint.setColor( Color.BLUE );
        strokePaint.setStrokeWidth( 5 );
        strokePaint.setStyle( Paint.Style.FILL_AND_STROKE );

        redTextPaint = new Paint();
        redTextPaint.setColor( Color.RED );
        redTextPaint.setStrokeWidth( 3 );
        redTextPaint.setTextSize( 30 );
        redTextPaint.setTextAlign( Paint.Align.CENTER );

        grayTextPaint = new Paint();
        grayTextPaint.setColor( Color.parseColor("#777777") );
        grayTextPaint.setStrokeWidth( 2 );
        grayTextPaint.setTextSize( 25 );
        grayTextPaint.setTextAlign( Paint.Align.CENTER );



        node = new LayoutNode( new Rect(100,100,200,200), "node main", null  );


        for (int i = 0 ; i<50 ; i++)
        {
        }

    }

    public LayoutNode node;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // node is public, so outside code may replace it or set it to null; null skips drawing,
        // but the redraw loop keeps running.
        if (node != null)
        {
            node.draw(canvas);

        }


        invalidate();

        return;


    }
}
