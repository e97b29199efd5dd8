/*
 * Turns two, three or ten numeric values into an MPAndroidChart pie chart plus a text legend of
 * rounded percentages. Each setData overload follows the same path: it makes one slice per value
 * for the first count values, works out each value's share of the total with getPercentage, writes
 * "label share %" into the result TextViews and paints the matching swatch TextViews in the slice
 * colours. After that it styles a PieDataSet and gives it to the chart. The chart gets the data
 * only when the mode string is "1", but the legend TextViews are always filled in.
 */
package com.example.fes.dp_village_profile.model;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Set_piechart {
    Context context;

    public Set_piechart(Context application) {

        context=application;
    }
    /**
     * Draws a two-slice chart. count must be at most 2, because the loop reads yEntry by index,
     * and parties must not be empty, because its length is used as a modulus. Otherwise the loop
     * throws before any view is touched.
     */
    public void setData(int count, float value1, float value2,String label1,String label2, String piegraph_val, TextView tv1, TextView resultSet1, TextView tv2, TextView resultSet2, String[] parties, PieChart chart_name) {
        ArrayList<PieEntry> yVals1 = new ArrayList<>();

        ArrayList<String> xEntry = new ArrayList<>();
        ArrayList<String> yEntry = new ArrayList<>();

        xEntry.add(label1 + "\n" + value1);
        xEntry.add(label2 + "\n" + value2);
        yEntry.add(String.valueOf(value1));
        yEntry.add(String.valueOf(value2));


        // Slice i takes value i and parties[i % parties.length] as its label, so a short parties
        // array repeats. For example, with count 2 and a one-element array, both slices get the
        // same label.
        for (int i = 0; i < count; i++) {
            yVals1.add(new PieEntry(Float.parseFloat(yEntry.get(i)),
                    parties[i % parties.length]));
        }

        // The total always adds both values, even when count is smaller, so the legend percentages
        // are always shares of value1+value2. For example, 1 and 3 give 25 and 75.
        float sum=value1+value2;
        float sum1 =getPercentage(value1,sum);
        float sum2 =getPercentage(value2,sum);
        // With one fraction digit at most, 33.3333 is shown as "33.3" and 25.0 as "25".
        // DecimalFormat follows the default locale, so the decimal separator and grouping can vary
        // by device.
        DecimalFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(1);

        String first=String.valueOf(format.format(sum1));
        String second=String.valueOf(format.format(sum2));

        // Swatch tv1 gets the same colour as slice 0 and tv2 the same as slice 1, which keeps the
        // legend matched to the slices set by setColors below.
        tv1.setBackgroundColor(Color.parseColor("#3366cc"));
        resultSet1.setText(label1+" "+first + " %");

        tv2.setBackgroundColor(Color.parseColor("#D7694e"));
        resultSet2.setText(label2+" "+second + " %");

        PieDataSet dataSet1 = new PieDataSet(yVals1, "");

        // Each slice is separated by a 3 dp gap, and a highlighted slice moves out by 5 dp.
        dataSet1.setSliceSpace(3f);
        dataSet1.setSelectionShift(5f);

        // Colours are handed out to slices in order, so with two slices the third colour is never
        // reached.
        dataSet1.setColors(Color.parseColor("#3366cc"),Color.parseColor("#D7694e"), Color.parseColor("#FF9900"));

        // With values placed outside the slices, each label is joined to its slice by a line in
        // two parts. The first part starts at 70% of the radius and is 0.2 long, and the second
        // part is 0.4 long.
        dataSet1.setValueLinePart1OffsetPercentage(70.f);
        dataSet1.setValueLinePart1Length(0.2f);
        dataSet1.setValueLinePart2Length(0.4f);

        dataSet1.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet1);
        // PercentFormatter adds a percent sign to each slice label drawn on the chart, at text
        // size 15 in black.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(15f);
        data.setValueTextColor(Color.BLACK);
        // Only "1" gives the chart its data, clears any highlight and redraws it. Any other value
        // leaves the chart as it was, while the legend text set above stays updated.
        switch(piegraph_val) {
            case "1":
                chart_name.setData(data);
                chart_name.highlightValues(null);
                chart_name.invalidate();

                break;

            default:
                break;
        }
    }
    /**
     * Three-slice version of the two-value method with the same flow. count must be at most 3 and
     * parties must not be empty, or the slice loop throws.
     */
    public void setData(int count, float value1, float value2,float value3,String label1,String label2,String label3, String piegraph_val, TextView tv1, TextView resultSet1, TextView tv2, TextView resultSet2, TextView tv3, TextView resultSet3, String[] parties, PieChart chart_name) {
        ArrayList<PieEntry> yVals1 = new ArrayList<>();

        ArrayList<String> xEntry = new ArrayList<>();
        ArrayList<String> yEntry = new ArrayList<>();

        xEntry.add(label1 + "\n" + value1);
        xEntry.add(label2 + "\n" + value2);
        xEntry.add(label3 + "\n" + value3);
        yEntry.add(String.valueOf(value1));
        yEntry.add(String.valueOf(value2));
        yEntry.add(String.valueOf(value3));

        // Slice i takes value i and its label from parties, wrapping with a modulus when parties
        // is shorter than count.
        for (int i = 0; i < count; i++) {
            yVals1.add(new PieEntry(Float.parseFloat(yEntry.get(i)),
                    parties[i % parties.length]));
        }

        // All three values go into the total, whatever count is. For example, 1, 1 and 2 give 25,
        // 25 and 50 in the legend.
        float sum=value1+value2+value3;
        float sum1 =getPercentage(value1,sum);
        float sum2 =getPercentage(value2,sum);
        float sum3 =getPercentage(value3,sum);

        DecimalFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(1);

        String first=String.valueOf(format.format(sum1));
        String second=String.valueOf(format.format(sum2));
        String third=String.valueOf(format.format(sum3));

        tv1.setBackgroundColor(Color.parseColor("#3366cc"));
        resultSet1.setText(label1+" "+first + " %");

        tv2.setBackgroundColor(Color.parseColor("#D7694e"));
        resultSet2.setText(label2+" "+second + " %");

        // The third swatch uses the third slice colour, so all three colours from setColors are
        // used.
        tv3.setBackgroundColor(Color.parseColor("#FF9900"));
        resultSet3.setText(label3+" "+third + " %");

        PieDataSet dataSet1 = new PieDataSet(yVals1, "");

        dataSet1.setSliceSpace(3f);
        dataSet1.setSelectionShift(5f);

        dataSet1.setColors(Color.parseColor("#3366cc"),Color.parseColor("#D7694e"), Color.parseColor("#FF9900"));

        dataSet1.setValueLinePart1OffsetPercentage(70.f);
        dataSet1.setValueLinePart1Length(0.2f);
        dataSet1.setValueLinePart2Length(0.4f);

        dataSet1.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet1);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(15f);
        data.setValueTextColor(Color.BLACK);
        switch(piegraph_val) {
            case "1":
                chart_name.setData(data);
                chart_name.highlightValues(null);
                chart_name.invalidate();

                break;

            default:
                break;
        }
    }
    /**
     * Ten-slice version with the same flow. count must be at most 10 and parties must not be
     * empty.
     */
    public void setData(int count, float value1, float value2, float value3, float value4, float value5, float value6, float value7, float value8, float value9, float value10,String label1,String label2,String label3,String label4,String label5,String label6,String label7,String label8,String label9,String label10, String piegraph_val, TextView tv1, TextView resultSet1, TextView tv2, TextView resultSet2, TextView tv3, TextView resultSet3, TextView tv4, TextView resultSet4, TextView tv5, TextView resultSet5, TextView tv6, TextView resultSet6, TextView tv7, TextView resultSet7, TextView tv8, TextView resultSet8, TextView tv9, TextView resultSet9, TextView tv10, TextView resultSet10, String[] parties, PieChart chart_name) {
        ArrayList<PieEntry> yVals1 = new ArrayList<>();

        ArrayList<String> xEntry = new ArrayList<>();
        ArrayList<String> yEntry = new ArrayList<>();

        xEntry.add(label1 + "\n" + value1);
        xEntry.add(label2 + "\n" + value2);
        xEntry.add(label3 + "\n" + value3);
        xEntry.add(label4 + "\n" + value4);
        xEntry.add(label5 + "\n" + value5);
        xEntry.add(label6 + "\n" + value6);
        xEntry.add(label7 + "\n" + value7);
        xEntry.add(label8 + "\n" + value8);
        xEntry.add(label9 + "\n" + value9);
        xEntry.add(label10 + "\n" + value10);
        yEntry.add(String.valueOf(value1));
        yEntry.add(String.valueOf(value2));
        yEntry.add(String.valueOf(value3));
        yEntry.add(String.valueOf(value4));
        yEntry.add(String.valueOf(value5));
        yEntry.add(String.valueOf(value6));
        yEntry.add(String.valueOf(value7));
        yEntry.add(String.valueOf(value8));
        yEntry.add(String.valueOf(value9));
        yEntry.add(String.valueOf(value10));

        // Only the first count values become slices. Any remaining values still count toward the
        // legend total below.
        for (int i = 0; i < count; i++) {

                yVals1.add(new PieEntry(Float.parseFloat(yEntry.get(i)),
                        parties[i % parties.length]));
        }

        // The total is taken over all ten values. If every value is 0, each share comes out as NaN
        // and is shown that way in the legend.
        float sum=value1+value2+value3+value4+value5+value6+value7+value8+value9+value10;
        float sum1 =getPercentage(value1,sum);
        float sum2 =getPercentage(value2,sum);
        float sum3 =getPercentage(value3,sum);
        float sum4 =getPercentage(value4,sum);
        float sum5 =getPercentage(value5,sum);
        float sum6 =getPercentage(value6,sum);
        float sum7 =getPercentage(value7,sum);
        float sum8 =getPercentage(value8,sum);
        float sum9 =getPercentage(value9,sum);
        float sum10 =getPercentage(value10,sum);

        DecimalFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(1);

        String first=String.valueOf(format.format(sum1));
        String second=String.valueOf(format.format(sum2));
        String third=String.valueOf(format.format(sum3));
        String fourth=String.valueOf(format.format(sum4));
        String fifth=String.valueOf(format.format(sum5));
        String sixth=String.valueOf(format.format(sum6));
        String seventh=String.valueOf(format.format(sum7));
        String eighth=String.valueOf(format.format(sum8));
        String nineth=String.valueOf(format.format(sum9));
        String tenth=String.valueOf(format.format(sum10));

        // The ten swatch colours match the ten slice colours in the same order, so swatch tvN
        // marks slice N-1.
        tv1.setBackgroundColor(Color.parseColor("#3366cc"));
        resultSet1.setText(label1+" "+first + " %");

        tv2.setBackgroundColor(Color.parseColor("#D7694e"));
        resultSet2.setText(label2+" "+second + " %");

        tv3.setBackgroundColor(Color.parseColor("#FF9900"));
        resultSet3.setText(label3+" "+third + " %");

        tv4.setBackgroundColor(Color.parseColor("#2fc32f"));
        resultSet4.setText(label4+" "+fourth + " %");

        tv5.setBackgroundColor(Color.parseColor("#b0dc0b"));
        resultSet5.setText(label5+" "+fifth + " %");

        tv6.setBackgroundColor(Color.parseColor("#eab404"));
        resultSet6.setText(label6+" "+sixth + " %");

        tv7.setBackgroundColor(Color.parseColor("#de672c"));
        resultSet7.setText(label7+" "+seventh + " %");

        tv8.setBackgroundColor(Color.parseColor("#ec2e2e"));
        resultSet8.setText(label8+" "+eighth + " %");

        tv9.setBackgroundColor(Color.parseColor("#d5429b"));
        resultSet9.setText(label9+" "+nineth + " %");

        tv10.setBackgroundColor(Color.parseColor("#6f52b8"));
        resultSet10.setText(label10+" "+tenth + " %");

        PieDataSet dataSet1 = new PieDataSet(yVals1, "");

        dataSet1.setSliceSpace(3f);
        dataSet1.setSelectionShift(5f);

        dataSet1.setColors(Color.parseColor("#3366cc"),Color.parseColor("#D7694e"), Color.parseColor("#FF9900"),Color.parseColor("#2fc32f"), Color.parseColor("#b0dc0b"),Color.parseColor("#eab404"), Color.parseColor("#de672c"),Color.parseColor("#ec2e2e"), Color.parseColor("#d5429b"),Color.parseColor("#6f52b8"));

        dataSet1.setValueLinePart1OffsetPercentage(70.f);
        dataSet1.setValueLinePart1Length(0.2f);
        dataSet1.setValueLinePart2Length(0.4f);

        // Values are placed inside the slices. With the text size set to 0 below, no value is
        // drawn on the chart, so percentages appear only in the resultSet TextViews.
        dataSet1.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);

        PieData data = new PieData(dataSet1);
        data.setValueFormatter(new PercentFormatter());
        // A size of 0 hides the per-slice percentage text. The same formatter and colour settings
        // are still applied.
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.BLACK);
        // As in the other overloads, the chart is updated only for mode "1". Any other value
        // leaves the chart unchanged but keeps the legend text.
        switch(piegraph_val) {
            case "1":
                chart_name.setData(data);
                chart_name.highlightValues(null);
                chart_name.invalidate();

                break;

            default:
                break;
        }
    }
    /**
     * Returns part as a percent of whole. Example: 1.5 of 6 gives 25. A whole of 0 gives
     * Infinity, or NaN when part is also 0.
     */
    public float getPercentage(float part,float whole){
        return ((part/whole)*100);
    }
}
