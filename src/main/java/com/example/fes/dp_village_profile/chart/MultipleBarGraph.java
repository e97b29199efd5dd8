package com.example.fes.dp_village_profile.chart;

import android.graphics.Color;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.ValueDependentColor;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Draws a bar graph with one bar per value, bar i in colour i, on a GraphView. The y axis starts
 * at 0 so bars of different heights compare.
 */
public class MultipleBarGraph {

    /**
     * count bars from the first count values (numbers as text) and colours ("#rrggbb").
     */
    public void initGraph(int count, GraphView graph, ArrayList<String> values, ArrayList<String> colors) {
        DataPoint[] points = new DataPoint[count];
        final int[] barColors = new int[count];
        double max = 0;
        for (int i = 0; i < count; i++) {
            points[i] = new DataPoint(i, Double.parseDouble(values.get(i)));
            barColors[i] = Color.parseColor(colors.get(i));
            max = Math.max(max, points[i].getY());
        }
        BarGraphSeries<DataPoint> series = new BarGraphSeries<DataPoint>(points);
        series.setValueDependentColor(new ValueDependentColor<DataPoint>() {
            @Override
            public int get(DataPoint data) {
                return barColors[(int) data.getX()];
            }
        });
        series.setSpacing(30);
        series.setDrawValuesOnTop(true);
        series.setValuesOnTopColor(Color.BLACK);
        graph.removeAllSeries();
        graph.addSeries(series);
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(-0.5);
        graph.getViewport().setMaxX(count - 0.5);
        graph.getViewport().setYAxisBoundsManual(true);
        graph.getViewport().setMinY(0);
        graph.getViewport().setMaxY(max > 0 ? max * 1.15 : 1);
    }

    /**
     * Three bars in #3366cc, #D7694e and #FF9900.
     */
    public void initGraph(GraphView graph, float first, float second, float third) {
        initGraph(3, graph,
                new ArrayList<String>(Arrays.asList(String.valueOf(first), String.valueOf(second), String.valueOf(third))),
                new ArrayList<String>(Arrays.asList("#3366cc", "#D7694e", "#FF9900")));
    }
}
