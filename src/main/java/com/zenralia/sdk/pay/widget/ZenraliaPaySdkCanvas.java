/*
 * Draws a payment confirmation dialog (a message line above a cancel button and a confirm button)
 * into a newly created ARGB_8888 bitmap and returns it. btnSelect picks the highlighted button: 1
 * for cancel, 2 for confirm, any other value for neither. The first overload paints a centred
 * panel on a screen-sized bitmap, and the isUnity overload flips that result vertically. The
 * landscape and portrait variants instead make a bitmap the size of the panel itself. They also
 * write the outer button rectangles into the public static bounds fields, so those fields always
 * describe the most recent landscape or portrait draw.
 */
package com.zenralia.sdk.pay.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.zenralia.sdk.pay.i18n.MjI18N;

/**
 * Every method is static and builds its own Bitmap, Canvas and Paint on each call. The only state
 * shared between calls is the color fields and the button bound fields.
 */
public class ZenraliaPaySdkCanvas {

    /**
     * The selected border is parsed from the same string as btnSelectedColor, so a selected
     * button's outline and fill look like one solid shape.
     */
    private static int btnBorderdSelectedColor = Color.parseColor("#157DB1");
    private static int btnBorderdDefaultColor = Color.parseColor("#9FAAAE");

    private static int btnSelectedColor = Color.parseColor("#157DB1");
    /**
     * This fill is used for an unselected button and is drawn inset, so it leaves the border
     * stroke visible.
     */
    private static int btnDefaultColor = Color.parseColor("#011F2C");

    /**
     * The default label color also colors the main message in every layout. The selected color is
     * used only for the label of the highlighted button.
     */
    private static int tvSelectedColor = Color.parseColor("#D5E9F4");
    private static int tvDefaultColor = Color.parseColor("#9FAAAE");

    /**
     * Lays the dialog out inside a bitmap of the full width and height given. msg must be non-null
     * because its length is read, and both sizes must be positive or Bitmap.createBitmap throws.
     * Unlike the landscape and portrait variants, this one leaves the static button bounds
     * untouched.
     */
    public static Bitmap drawValidation(int width, int height, String msg, int btnSelect) {

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint p = new Paint();
        // The backdrop covers the whole bitmap first, so every pixel outside the panel keeps this
        // color. Each later shape paints over what is already there.
        canvas.drawColor(Color.parseColor("#60000000"));

        p.setAntiAlias(true);
        p.setColor(Color.parseColor("#083241"));
        p.setStyle(Paint.Style.FILL);
        // setColor takes its alpha from the color value. Setting alpha to 255 afterwards makes the
        // panel fully opaque whatever that alpha was.
        p.setAlpha(255);

        RectF rectBorder = new RectF();
        // With width 1080 and height 1920, the panel spans x 270 to 810 (integer division by 4)
        // and y about 548.57 to 1371.43 (1920 / 3.5 in double). That is half the width and about
        // three sevenths of the height, centred on the screen.
        rectBorder.left = width/4;
        rectBorder.top = (float) (height/3.5);
        rectBorder.right = width - width/4;
        rectBorder.bottom = (float) (height - height/3.5);
        canvas.drawRoundRect(rectBorder, 20, 20, p);

        p.setTextSize(45);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        p.setTypeface(font);
        p.setColor(tvDefaultColor);
        p.setTextAlign(Paint.Align.CENTER);
        Rect textRect = new Rect();
        p.getTextBounds(msg, 0, msg.length(), textRect);
        Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
        // This centres the text's ascent-to-descent box on height/2. Ascent is negative, so with
        // ascent -42 and descent 11 the result is 960 - 11 + 26 = 975, using integer halving of
        // 53.
        float baseLine = height/2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) /2 ;

        // With centre alignment, x = width/2 centres the message. The baseline is raised by one
        // eighth of the panel height to keep the message clear of the buttons in the lower part of
        // the panel.
        canvas.drawText(msg, width/2 , baseLine - (rectBorder.bottom - rectBorder.top)/8 , p);

        // The border color is chosen per button, so only the button matching btnSelect gets the
        // selected outline.
        if (btnSelect == 1) {
            p.setColor(btnBorderdSelectedColor);
        } else {
            p.setColor(btnBorderdDefaultColor);
        }
        p.setStyle(Paint.Style.STROKE);
        p.setAlpha(255);
        // A stroke is centred on the rectangle's edge, so a 3 pixel width reaches about 1.5 pixels
        // on each side of the bounds.
        p.setStrokeWidth(3);

        RectF rectBtnBorderdCancel = new RectF();
        // Cancel is placed one tenth of the panel width in from the left, and it is 35 percent of
        // the panel wide and one fifth of the panel tall. Its top sits two fifths of the panel
        // height above the bottom. With the 540 by 822.86 panel above, it spans x 324 to 513 and y
        // about 1042.29 to 1206.86.
        rectBtnBorderdCancel.left = rectBorder.left + (rectBorder.right - rectBorder.left)/10;
        rectBtnBorderdCancel.top = rectBorder.bottom - (rectBorder.bottom - rectBorder.top)/5*2;
        rectBtnBorderdCancel.right = rectBtnBorderdCancel.left + ((rectBorder.right - rectBorder.left)/10*7)/2;
        rectBtnBorderdCancel.bottom = rectBtnBorderdCancel.top + (rectBorder.bottom - rectBorder.top)/5;
        canvas.drawRoundRect(rectBtnBorderdCancel, 20, 20, p);

        p.setStyle(Paint.Style.FILL);
        // A selected button is filled over its whole rectangle in its border color. An unselected
        // one is filled inside a rectangle shrunk by 3 pixels per side, so the fill does not cover
        // the stroke.
        if (btnSelect == 1) {
            p.setColor(btnSelectedColor);
            canvas.drawRoundRect(rectBtnBorderdCancel, 20, 20, p);
        } else {
            p.setColor(btnDefaultColor);
            RectF rectBtnBorderdCancel_inset = new RectF(rectBtnBorderdCancel);
            rectBtnBorderdCancel_inset.left += 3;
            rectBtnBorderdCancel_inset.top += 3;
            rectBtnBorderdCancel_inset.right -= 3;
            rectBtnBorderdCancel_inset.bottom -= 3;
            canvas.drawRoundRect(rectBtnBorderdCancel_inset, 20, 20, p);
        }

        if (btnSelect == 2) {
            p.setColor(btnBorderdSelectedColor);
        } else {
            p.setColor(btnBorderdDefaultColor);
        }
        p.setStyle(Paint.Style.STROKE);
        p.setAlpha(255);
        p.setStrokeWidth(3);

        RectF rectBtnBorderdConfirm = new RectF();
        // Confirm mirrors cancel from the right edge. For the same panel it spans x 567 to 756,
        // leaving a 54 pixel gap between the buttons, which equals each outer margin.
        rectBtnBorderdConfirm.right = rectBorder.right - (rectBorder.right - rectBorder.left)/10;
        rectBtnBorderdConfirm.top = rectBorder.bottom - (rectBorder.bottom - rectBorder.top)/5*2;
        rectBtnBorderdConfirm.left = rectBtnBorderdConfirm.right - ((rectBorder.right - rectBorder.left)/10*7)/2;
        rectBtnBorderdConfirm.bottom = rectBtnBorderdConfirm.top + (rectBorder.bottom - rectBorder.top)/5;
        canvas.drawRoundRect(rectBtnBorderdConfirm, 20, 20, p);

        p.setStyle(Paint.Style.FILL);
        if (btnSelect == 2) {
            p.setColor(btnSelectedColor);
            canvas.drawRoundRect(rectBtnBorderdConfirm, 20, 20, p);
        } else {
            p.setColor(btnDefaultColor);
            RectF rectBtnBorderdConfirm_inset = new RectF(rectBtnBorderdConfirm);
            rectBtnBorderdConfirm_inset.left += 3;
            rectBtnBorderdConfirm_inset.top += 3;
            rectBtnBorderdConfirm_inset.right -= 3;
            rectBtnBorderdConfirm_inset.bottom -= 3;
            canvas.drawRoundRect(rectBtnBorderdConfirm_inset, 20, 20, p);
        }

        // Each button's label follows the same selection test as its border. This way the
        // highlighted button's text switches to the selected label color.
        if (btnSelect == 1) {
            p.setColor(tvSelectedColor);
        } else {
            p.setColor(tvDefaultColor);
        }
        p.setTextSize(30);
        p.setTypeface(font);
        p.setTextAlign(Paint.Align.CENTER);
        Rect cancelTextRect = new Rect();
        p.getTextBounds(MjI18N.getInstance().getI18NString("cancel"), 0, MjI18N.getInstance().getI18NString("cancel").length(), cancelTextRect);
        Paint.FontMetricsInt cancel_txt_fontMetrics = p.getFontMetricsInt();
        // The label is centred in its button with the same ascent and descent baseline formula as
        // the message. The metrics come from text size 30 set just above.
        float cancelCenterX = rectBtnBorderdCancel.left + ((rectBtnBorderdCancel.right - rectBtnBorderdCancel.left)/2);
        float cancelCenterY = rectBtnBorderdCancel.top + ((rectBtnBorderdCancel.bottom - rectBtnBorderdCancel.top)/2);
        float cancel_txt_baseLine = (cancelCenterY) - cancel_txt_fontMetrics.descent + (cancel_txt_fontMetrics.descent - cancel_txt_fontMetrics.ascent) /2 ;
        canvas.drawText(MjI18N.getInstance().getI18NString("cancel"), cancelCenterX, cancel_txt_baseLine, p);


        if (btnSelect == 2) {
            p.setColor(tvSelectedColor);
        } else {
            p.setColor(tvDefaultColor);
        }
        p.setTextSize(30);
        p.setTypeface(font);
        p.setTextAlign(Paint.Align.CENTER);
        Rect confirmTextRect = new Rect();
        // The confirm label is measured and centred the same way as cancel, inside the confirm
        // rectangle.
        p.getTextBounds(MjI18N.getInstance().getI18NString("confirm"), 0, MjI18N.getInstance().getI18NString("confirm").length(), confirmTextRect);
        Paint.FontMetricsInt confirm_txt_fontMetrics = p.getFontMetricsInt();
        float confirmCenterX = rectBtnBorderdConfirm.left + ((rectBtnBorderdConfirm.right - rectBtnBorderdConfirm.left)/2);
        float confirmCenterY = rectBtnBorderdConfirm.top + ((rectBtnBorderdConfirm.bottom - rectBtnBorderdConfirm.top)/2);
        float confirm_txt_baseLine = (confirmCenterY) - confirm_txt_fontMetrics.descent + (confirm_txt_fontMetrics.descent - confirm_txt_fontMetrics.ascent) /2 ;
        canvas.drawText(MjI18N.getInstance().getI18NString("confirm"), confirmCenterX, confirm_txt_baseLine, p);

        // The caller receives the bitmap with the backdrop, panel, both buttons and all three
        // texts already drawn.
        return bitmap;
    }

    // --------- for unity ----------
    public static Bitmap drawValidation(boolean isUnity, int screenWidht, int screenHeigh, String msg, int btnSelect) {

        // The full-screen layout is drawn first. When isUnity is false, that bitmap is returned
        // unchanged.
        Bitmap bitmap = drawValidation(screenWidht, screenHeigh, msg, btnSelect);

        if (isUnity) {
            Matrix m = new Matrix();
            // Scaling x by -1 and then rotating 180 degrees maps (x, y) to (x, -y). Combined, the
            // two steps make a vertical flip.
            m.postScale(-1, 1);
            m.postRotate(180);

            // createBitmap with a matrix returns a new bitmap. Because the transform is only a
            // flip, its size matches the source, and the filter flag only affects how pixels are
            // sampled.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }

        return bitmap;
    }

    // --------- for landscape ----------

    // Button bounds inside the last bitmap drawn for landscape or portrait
    public static float btnCancelLeft;
    public static float btnCancelTop;
    public static float btnCancelRight;
    public static float btnCancelBottom;

    /**
     * These are the confirm button's outer rectangle, in the same bitmap coordinates and with the
     * same lifetime as the cancel fields. All bound fields hold 0 until a landscape or portrait
     * draw runs.
     */
    public static float btnConfirmLeft;
    public static float btnConfirmTop;
    public static float btnConfirmRight;
    public static float btnConfirmBottom;

    /**
     * Only this overload, the landscape variant and the portrait variant refresh the static button
     * bounds.
     */
    public static Bitmap drawValidation(int screenWidht, int screenHeigh, String msg, int btnSelect, boolean isLandscape) {
        return isLandscape ? drawValidationForLandscape(screenWidht, screenHeigh, msg, btnSelect) : drawValidationForPortrait(screenWidht, screenHeigh, msg, btnSelect);
    }


    /**
     * Makes a bitmap exactly the size of the panel and fills it with the panel. A 1920 by 1080
     * screen gives 960 by 462 pixels, the same size as the full-screen layout's panel. Message and
     * label text use larger sizes (60 and 45) than in the full-screen layout.
     */
    public static Bitmap drawValidationForLandscape(int screenWidht, int screenHeigh, String msg, int btnSelect) {

        int width = screenWidht/2;
        // The height is computed in double and then cast. For 1080 that is 1080 - 617.14 = 462.86,
        // truncated to 462. The width must come out positive, so screenWidht must be at least 2.
        int height = (int)(screenHeigh - screenHeigh/3.5 * 2);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint p = new Paint();
        // The panel covers the whole bitmap, so this backdrop shows only at the four rounded
        // corners.
        canvas.drawColor(Color.parseColor("#60000000"));

        p.setAntiAlias(true);
        p.setColor(Color.parseColor("#083241"));
        p.setStyle(Paint.Style.FILL);
        p.setAlpha(255);

        RectF rectBorder = new RectF();
        // The panel rectangle is the bitmap itself, so the button ratios below are taken from the
        // bitmap's own size.
        rectBorder.left = 0;
        rectBorder.top = 0;
        rectBorder.right = width;
        rectBorder.bottom = height;
        canvas.drawRoundRect(rectBorder, 20, 20, p);

        p.setTextSize(60);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        p.setTypeface(font);
        p.setColor(tvDefaultColor);
        p.setTextAlign(Paint.Align.CENTER);
        Rect textRect = new Rect();
        p.getTextBounds(msg, 0, msg.length(), textRect);
        Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
        // Here the baseline is an int, so the centring result is truncated before the one-eighth
        // lift is subtracted as a float.
        int baseLine = height/2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) /2 ;

        canvas.drawText(msg, width/2 , baseLine - (rectBorder.bottom - rectBorder.top)/8 , p);



        if (btnSelect == 1) {
            p.setColor(btnBorderdSelectedColor);
        } else {
            p.setColor(btnBorderdDefaultColor);
        }
        p.setStyle(Paint.Style.STROKE);
        p.setAlpha(255);
        p.setStrokeWidth(3);

        RectF rectBtnBorderdCancel = new RectF();
        rectBtnBorderdCancel.left = rectBorder.left + (rectBorder.right - rectBorder.left)/10;
        // For the 960 by 462 panel, cancel spans x 96 to 432 and y 277.2 to 369.6. Confirm spans x
        // 528 to 864 over the same y range.
        rectBtnBorderdCancel.top = rectBorder.bottom - (rectBorder.bottom - rectBorder.top)/5*2;
        rectBtnBorderdCancel.right = rectBtnBorderdCancel.left + ((rectBorder.right - rectBorder.left)/10*7)/2;
        rectBtnBorderdCancel.bottom = rectBtnBorderdCancel.top + (rectBorder.bottom - rectBorder.top)/5;
        canvas.drawRoundRect(rectBtnBorderdCancel, 20, 20, p);

        // The bounds are the outer button rectangle, not the inset fill. They are in the returned
        // bitmap's pixel coordinates, so comparing them with screen positions needs the offset at
        // which the caller places the bitmap.
        btnCancelLeft   = rectBtnBorderdCancel.left;
        btnCancelTop    = rectBtnBorderdCancel.top;
        btnCancelRight  = rectBtnBorderdCancel.right;
        btnCancelBottom = rectBtnBorderdCancel.bottom;

        p.setStyle(Paint.Style.FILL);
        if (btnSelect == 1) {
            p.setColor(btnSelectedColor);
            canvas.drawRoundRect(rectBtnBorderdCancel, 20, 20, p);
        } else {
            p.setColor(btnDefaultColor);
            RectF rectBtnBorderdCancel_inset = new RectF(rectBtnBorderdCancel);
            rectBtnBorderdCancel_inset.left += 3;
            rectBtnBorderdCancel_inset.top += 3;
            rectBtnBorderdCancel_inset.right -= 3;
            rectBtnBorderdCancel_inset.bottom -= 3;
            canvas.drawRoundRect(rectBtnBorderdCancel_inset, 20, 20, p);
        }


        if (btnSelect == 2) {
            p.setColor(btnBorderdSelectedColor);
        } else {
            p.setColor(btnBorderdDefaultColor);
        }
        p.setStyle(Paint.Style.STROKE);
        p.setAlpha(255);
        p.setStrokeWidth(3);

        RectF rectBtnBorderdConfirm = new RectF();
        rectBtnBorderdConfirm.right = rectBorder.right - (rectBorder.right - rectBorder.left)/10;
        rectBtnBorderdConfirm.top = rectBorder.bottom - (rectBorder.bottom - rectBorder.top)/5*2;
        rectBtnBorderdConfirm.left = rectBtnBorderdConfirm.right - ((rectBorder.right - rectBorder.left)/10*7)/2;
        rectBtnBorderdConfirm.bottom = rectBtnBorderdConfirm.top + (rectBorder.bottom - rectBorder.top)/5;
        canvas.drawRoundRect(rectBtnBorderdConfirm, 20, 20, p);

        // The confirm bounds are recorded from the same rectangle that was just stroked, before
        // any inset is applied.
        btnConfirmLeft   = rectBtnBorderdConfirm.left;
        btnConfirmTop    = rectBtnBorderdConfirm.top;
        btnConfirmRight  = rectBtnBorderdConfirm.right;
        btnConfirmBottom = rectBtnBorderdConfirm.bottom;

        p.setStyle(Paint.Style.FILL);
        if (btnSelect == 2) {
            p.setColor(btnSelectedColor);
            canvas.drawRoundRect(rectBtnBorderdConfirm, 20, 20, p);
        } else {
            p.setColor(btnDefaultColor);
            RectF rectBtnBorderdConfirm_inset = new RectF(rectBtnBorderdConfirm);
            rectBtnBorderdConfirm_inset.left += 3;
            rectBtnBorderdConfirm_inset.top += 3;
            rectBtnBorderdConfirm_inset.right -= 3;
            rectBtnBorderdConfirm_inset.bottom -= 3;
            canvas.drawRoundRect(rectBtnBorderdConfirm_inset, 20, 20, p);
        }

        if (btnSelect == 1) {
            p.setColor(tvSelectedColor);
        } else {
            p.setColor(tvDefaultColor);
        }
        // Labels use size 45 here, and both labels are centred by the same baseline formula as the
        // message.
        p.setTextSize(45);
        p.setTypeface(font);
        p.setTextAlign(Paint.Align.CENTER);
        Rect cancelTextRect = new Rect();
        p.getTextBounds(MjI18N.getInstance().getI18NString("cancel"), 0, MjI18N.getInstance().getI18NString("cancel").length(), cancelTextRect);
        Paint.FontMetricsInt cancel_txt_fontMetrics = p.getFontMetricsInt();
        float cancelCenterX = rectBtnBorderdCancel.left + ((rectBtnBorderdCancel.right - rectBtnBorderdCancel.left)/2);
        float cancelCenterY = rectBtnBorderdCancel.top + ((rectBtnBorderdCancel.bottom - rectBtnBorderdCancel.top)/2);
        float cancel_txt_baseLine = (cancelCenterY) - cancel_txt_fontMetrics.descent + (cancel_txt_fontMetrics.descent - cancel_txt_fontMetrics.ascent) /2 ;
        canvas.drawText(MjI18N.getInstance().getI18NString("cancel"), cancelCenterX, cancel_txt_baseLine, p);


        if (btnSelect == 2) {
            p.setColor(tvSelectedColor);
        } else {
            p.setColor(tvDefaultColor);
        }
        p.setTextSize(45);
        p.setTypeface(font);
        p.setTextAlign(Paint.Align.CENTER);
        Rect confirmTextRect = new Rect();
        p.getTextBounds(MjI18N.getInstance().getI18NString("confirm"), 0, MjI18N.getInstance().getI18NString("confirm").length(), confirmTextRect);
        Paint.FontMetricsInt confirm_txt_fontMetrics = p.getFontMetricsInt();
        float confirmCenterX = rectBtnBorderdConfirm.left + ((rectBtnBorderdConfirm.right - rectBtnBorderdConfirm.left)/2);
        float confirmCenterY = rectBtnBorderdConfirm.top + ((rectBtnBorderdConfirm.bottom - rectBtnBorderdConfirm.top)/2);
        float confirm_txt_baseLine = (confirmCenterY) - confirm_txt_fontMetrics.descent + (confirm_txt_fontMetrics.descent - confirm_txt_fontMetrics.ascent) /2 ;
        canvas.drawText(MjI18N.getInstance().getI18NString("confirm"), confirmCenterX, confirm_txt_baseLine, p);

        return bitmap;
    }

    /**
     * Same structure as the landscape variant, with a wider and shorter panel. A 1080 by 1920
     * screen gives a bitmap of 864 by 480.
     */
    public static Bitmap drawValidationForPortrait(int screenWidht, int screenHeigh, String msg, int btnSelect) {

        int width = screenWidht - screenWidht/5;
        // The height uses integer division before multiplying: 1920 / 8 = 240, and 240 * 6 = 1440,
        // leaving 480. For heights that are not multiples of 8 this gives slightly more than a
        // quarter of the screen.
        int height = screenHeigh - screenHeigh/8*6;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint p = new Paint();
        // The backdrop string differs from the other two layouts. Since the panel covers the
        // bitmap, it matters only at the rounded corners.
        canvas.drawColor(Color.parseColor("#00000000"));

        p.setAntiAlias(true);
        p.setColor(Color.parseColor("#083241"));
        p.setStyle(Paint.Style.FILL);
        p.setAlpha(255);

        RectF rectBorder = new RectF();
        rectBorder.left = 0;
        rectBorder.top = 0;
        rectBorder.right = width;
        rectBorder.bottom = height;
        canvas.drawRoundRect(rectBorder, 20, 20, p);

        p.setTextSize(60);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        p.setTypeface(font);
        p.setColor(tvDefaultColor);
        p.setTextAlign(Paint.Align.CENTER);
        Rect textRect = new Rect();
        p.getTextBounds(msg, 0, msg.length(), textRect);
        Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
        int baseLine = height/2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) /2 ;

        canvas.drawText(msg, width/2 , baseLine - (rectBorder.bottom - rectBorder.top)/8 , p);



        if (btnSelect == 1) {
            p.setColor(btnBorderdSelectedColor);
        } else {
            p.setColor(btnBorderdDefaultColor);
        }
        p.setStyle(Paint.Style.STROKE);
        p.setAlpha(255);
        p.setStrokeWidth(3);

        RectF rectBtnBorderdCancel = new RectF();
        // For the 864 by 480 panel, cancel spans x 86.4 to 388.8 and y 288 to 384. Confirm spans x
        // 475.2 to 777.6. The float fields keep the fractional positions.
        rectBtnBorderdCancel.left = rectBorder.left + (rectBorder.right - rectBorder.left)/10;
        rectBtnBorderdCancel.top = rectBorder.bottom - (rectBorder.bottom - rectBorder.top)/5*2;
        rectBtnBorderdCancel.right = rectBtnBorderdCancel.left + ((rectBorder.right - rectBorder.left)/10*7)/2;
        rectBtnBorderdCancel.bottom = rectBtnBorderdCancel.top + (rectBorder.bottom - rectBorder.top)/5;
        canvas.drawRoundRect(rectBtnBorderdCancel, 20, 20, p);

        // These writes overwrite whatever the last landscape draw stored, so the fields describe
        // whichever layout ran most recently.
        btnCancelLeft   = rectBtnBorderdCancel.left;
        btnCancelTop    = rectBtnBorderdCancel.top;
        btnCancelRight  = rectBtnBorderdCancel.right;
        btnCancelBottom = rectBtnBorderdCancel.bottom;

        p.setStyle(Paint.Style.FILL);
        if (btnSelect == 1) {
            p.setColor(btnSelectedColor);
            canvas.drawRoundRect(rectBtnBorderdCancel, 20, 20, p);
        } else {
            p.setColor(btnDefaultColor);
            RectF rectBtnBorderdCancel_inset = new RectF(rectBtnBorderdCancel);
            rectBtnBorderdCancel_inset.left += 3;
            rectBtnBorderdCancel_inset.top += 3;
            rectBtnBorderdCancel_inset.right -= 3;
            rectBtnBorderdCancel_inset.bottom -= 3;
            canvas.drawRoundRect(rectBtnBorderdCancel_inset, 20, 20, p);
        }


        if (btnSelect == 2) {
            p.setColor(btnBorderdSelectedColor);
        } else {
            p.setColor(btnBorderdDefaultColor);
        }
        p.setStyle(Paint.Style.STROKE);
        p.setAlpha(255);
        p.setStrokeWidth(3);

        RectF rectBtnBorderdConfirm = new RectF();
        rectBtnBorderdConfirm.right = rectBorder.right - (rectBorder.right - rectBorder.left)/10;
        rectBtnBorderdConfirm.top = rectBorder.bottom - (rectBorder.bottom - rectBorder.top)/5*2;
        rectBtnBorderdConfirm.left = rectBtnBorderdConfirm.right - ((rectBorder.right - rectBorder.left)/10*7)/2;
        rectBtnBorderdConfirm.bottom = rectBtnBorderdConfirm.top + (rectBorder.bottom - rectBorder.top)/5;
        canvas.drawRoundRect(rectBtnBorderdConfirm, 20, 20, p);

        // The confirm bounds are updated here, so after this call all eight fields describe the
        // portrait bitmap.
        btnConfirmLeft   = rectBtnBorderdConfirm.left;
        btnConfirmTop    = rectBtnBorderdConfirm.top;
        btnConfirmRight  = rectBtnBorderdConfirm.right;
        btnConfirmBottom = rectBtnBorderdConfirm.bottom;

        p.setStyle(Paint.Style.FILL);
        if (btnSelect == 2) {
            p.setColor(btnSelectedColor);
            canvas.drawRoundRect(rectBtnBorderdConfirm, 20, 20, p);
        } else {
            p.setColor(btnDefaultColor);
            RectF rectBtnBorderdConfirm_inset = new RectF(rectBtnBorderdConfirm);
            rectBtnBorderdConfirm_inset.left += 3;
            rectBtnBorderdConfirm_inset.top += 3;
            rectBtnBorderdConfirm_inset.right -= 3;
            rectBtnBorderdConfirm_inset.bottom -= 3;
            canvas.drawRoundRect(rectBtnBorderdConfirm_inset, 20, 20, p);
        }

        if (btnSelect == 1) {
            p.setColor(tvSelectedColor);
        } else {
            p.setColor(tvDefaultColor);
        }
        p.setTextSize(45);
        p.setTypeface(font);
        p.setTextAlign(Paint.Align.CENTER);
        Rect cancelTextRect = new Rect();
        p.getTextBounds(MjI18N.getInstance().getI18NString("cancel"), 0, MjI18N.getInstance().getI18NString("cancel").length(), cancelTextRect);
        Paint.FontMetricsInt cancel_txt_fontMetrics = p.getFontMetricsInt();
        float cancelCenterX = rectBtnBorderdCancel.left + ((rectBtnBorderdCancel.right - rectBtnBorderdCancel.left)/2);
        float cancelCenterY = rectBtnBorderdCancel.top + ((rectBtnBorderdCancel.bottom - rectBtnBorderdCancel.top)/2);
        float cancel_txt_baseLine = (cancelCenterY) - cancel_txt_fontMetrics.descent + (cancel_txt_fontMetrics.descent - cancel_txt_fontMetrics.ascent) /2 ;
        canvas.drawText(MjI18N.getInstance().getI18NString("cancel"), cancelCenterX, cancel_txt_baseLine, p);


        if (btnSelect == 2) {
            p.setColor(tvSelectedColor);
        } else {
            p.setColor(tvDefaultColor);
        }
        p.setTextSize(45);
        p.setTypeface(font);
        p.setTextAlign(Paint.Align.CENTER);
        Rect confirmTextRect = new Rect();
        p.getTextBounds(MjI18N.getInstance().getI18NString("confirm"), 0, MjI18N.getInstance().getI18NString("confirm").length(), confirmTextRect);
        Paint.FontMetricsInt confirm_txt_fontMetrics = p.getFontMetricsInt();
        float confirmCenterX = rectBtnBorderdConfirm.left + ((rectBtnBorderdConfirm.right - rectBtnBorderdConfirm.left)/2);
        float confirmCenterY = rectBtnBorderdConfirm.top + ((rectBtnBorderdConfirm.bottom - rectBtnBorderdConfirm.top)/2);
        float confirm_txt_baseLine = (confirmCenterY) - confirm_txt_fontMetrics.descent + (confirm_txt_fontMetrics.descent - confirm_txt_fontMetrics.ascent) /2 ;
        canvas.drawText(MjI18N.getInstance().getI18NString("confirm"), confirmCenterX, confirm_txt_baseLine, p);

        // The returned bitmap matches the bounds just stored. A caller that redraws for a new
        // selection gets the same rectangles as long as the screen size is the same.
        return bitmap;
    }

}
