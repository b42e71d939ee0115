/*
 * Lets the user pick a city and one of its areas on two linked wheels, using data read from the
 * city.json asset during construction. cityRetInfo holds the parsed list. Every wheel adapter and
 * the OK handler read it on demand rather than copying it. Turning the city wheel swaps in an area
 * adapter over that city's children and resets the area wheel to its first entry. OK reports the
 * current pair through OnCheckCityListener without closing the popup, while Cancel only dismisses
 * it. The initial area adapter reads the first city without checking, so the list must not be
 * empty.
 */
package com.cyvadex.lnppc.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.view.wheel.WheelAdapter;
import com.cyvadex.commonlibrary.view.wheel.WheelView;
import com.cyvadex.datalibrary.webapi.vo.response.GetCityAreaRetInfo;
import com.cyvadex.lnppc.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CityListPopup  extends PopupWindow{
    private Context context;
    private LayoutInflater inflater;
    private TextView txt_cancel,txt_ok;
    private WheelView wheel_city,wheel_area;
    private GetCityAreaRetInfo cityRetInfo;
    private OnCheckCityListener mListener;


    public CityListPopup(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_city_list,null);
        txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_ok = (TextView) view.findViewById(R.id.txt_ok);
        wheel_city = (WheelView) view.findViewById(R.id.wheel_city);
        wheel_area = (WheelView) view.findViewById(R.id.wheel_area);
        txt_cancel.setOnClickListener(onClickListener);
        txt_ok.setOnClickListener(onClickListener);

        String jsonString = getJson("city.json",context);
        // Parsing must finish before any adapter is attached, because the adapters read
        // cityRetInfo whenever the wheel asks for items.
        cityRetInfo = JsonMananger.jsonToBean(jsonString,GetCityAreaRetInfo.class);

        int textsize = context.getResources().getDimensionPixelSize(R.dimen.textsize_40);
        int labelTextSize = context.getResources().getDimensionPixelSize(R.dimen.textsize_46);
        int textColorScrollView = context.getResources().getColor(R.color.text_color_b);
        //"两端淡淡"
        int[] shadowsColor = new int[] { 0xFFFFFFFF, 0x00FFFFFF, 0x00FFFFFF };
        int textColorCalendar = context.getResources().getColor(R.color.text_color_a);

        wheel_city.setVisibleItems(5);
        // The city wheel wraps around at both ends, while the area wheel below stops at its ends.
        wheel_city.setCyclic(true);
        wheel_city.setAdapter(new WheelAdapter() {

            @Override
            public String getItem(int index) {
                return cityRetInfo.getData().get(index).getName();
            }

            @Override
            public int getItemsCount() {
                return cityRetInfo.getData().size();
            }

            @Override
            public int getMaximumLength() {
                return cityRetInfo.getData().size();
            }
        });
        // No changing listener is registered yet at this point, so the area wheel is filled by its
        // own first-city adapter further down.
        wheel_city.setCurrentItem(0);
        wheel_city.setLineColor(shadowsColor);
        wheel_city.setTextAlign(256);
        wheel_city.setTextColor(textColorScrollView,textColorCalendar,textsize);
        wheel_city.setTextSize(textsize,labelTextSize);
        // The new adapter captures newValue, so after scrolling to city 3 every area lookup reads
        // getData().get(3).getChildren(). The area position is reset to 0 because the old index
        // may exceed the new city's child count.
        wheel_city.addChangingListener((wheel, oldValue, newValue) ->{
            wheel_area.setAdapter(new WheelAdapter() {
                @Override
                public int getItemsCount() {
                    return cityRetInfo.getData().get(newValue).getChildren().size();
                }

                @Override
                public String getItem(int index) {
                    return cityRetInfo.getData().get(newValue).getChildren().get(index).getName();
                }

                @Override
                public int getMaximumLength() {
                    return cityRetInfo.getData().get(newValue).getChildren().size();
                }
            });
            wheel_area.setCurrentItem(0);
        } );

        wheel_area.setVisibleItems(5);
        wheel_area.setCyclic(false);
        // Starts on the children of city 0 to match the city wheel's initial item.
        wheel_area.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return cityRetInfo.getData().get(0).getChildren().size();
            }

            @Override
            public String getItem(int index) {
                return cityRetInfo.getData().get(0).getChildren().get(index).getName();
            }

            @Override
            public int getMaximumLength() {
                return cityRetInfo.getData().get(0).getChildren().size();
            }
        });
        wheel_area.setCurrentItem(0);
        wheel_area.setLineColor(shadowsColor);
        wheel_area.setTextAlign(256);
        wheel_area.setTextColor(textColorScrollView,textColorCalendar,textsize);
        wheel_area.setTextSize(textsize,labelTextSize);



        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(false);
        this.setAnimationStyle(R.style.popupAnimation);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.update();
        this.setOutsideTouchable(true);



    }



    /**
     * Reads an asset file line by line and joins the lines with no separator. Because readLine
     * strips line endings, the result is the file's text with its line breaks removed.
     */
    public  static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        // try-with-resources closes the reader and the stream whether reading finishes or fails.
        try (InputStream bf = context.getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(bf))) {
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On an IOException the stack trace is printed, and whatever text was read up to that
            // point is returned.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }




    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            SingleButton.ondelay(v);
            int vId = v.getId();

            // Cancel dismisses the popup without calling the listener.
            if (vId == R.id.txt_cancel){
                dismiss();
            }else if (vId == R.id.txt_ok){

                // With city 2 and area 3 selected, the listener receives getData().get(2) and that
                // city's child at index 3, and the popup stays open afterwards.
                int cityIndex = wheel_city.getCurrentItem();
                int areaIndex = wheel_area.getCurrentItem();;
                if (mListener != null){
                    mListener.onSelected(cityRetInfo.getData().get(cityIndex),cityRetInfo.getData().get(cityIndex).getChildren().get(areaIndex));
                }
            }
        }
    };

    public interface OnCheckCityListener{
        void onSelected(GetCityAreaRetInfo.CityItemInfo city,GetCityAreaRetInfo.CityItemInfo area);
    }

    public void setOnCheckCityListener(OnCheckCityListener listener){
        this.mListener = listener;
    }



}
