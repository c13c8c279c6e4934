package com.melnedor.stanjenaputevimabih.textparser;

import com.melnedor.stanjenaputevimabih.items.ItemBihamkMarker;

import java.util.ArrayList;

public class BihamkParser {

    public static ArrayList<ItemBihamkMarker> getMarkersFromText(String htmlCode) {
        ArrayList<ItemBihamkMarker> markers = new ArrayList<>();
        // A page without the marker text, such as an error page, gives no markers.
        if (htmlCode.indexOf("function pobodiPocetne") == -1) {
            return markers;
        }
        htmlCode =  htmlCode.substring(htmlCode.indexOf("function pobodiPocetne"));
        // Each call in the function body with ten arguments is one marker, the arguments in
        // ItemMarker's constructor order. The body ends at the brace that closes the first one;
        // braces, commas and parentheses inside single quotes are text.
        ArrayList<String> arguments = null;
        StringBuilder argument = new StringBuilder();
        boolean quoted = false;
        int depth = 0;
        for (int i = htmlCode.indexOf('{'); i < htmlCode.length(); i++) {
            char c = htmlCode.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && c == '{') {
                depth++;
            } else if (!quoted && c == '}' && --depth == 0) {
                break;
            } else if (!quoted && c == '(') {
                arguments = new ArrayList<>();
                argument.setLength(0);
                continue;
            } else if (!quoted && arguments != null && (c == ',' || c == ')')) {
                arguments.add(argument.toString().trim());
                argument.setLength(0);
                if (c == ')') {
                    if (arguments.size() == 10) {
                        markers.add(getMarker(arguments));
                    }
                    arguments = null;
                }
                continue;
            }
            argument.append(c);
        }
        return markers;
    }

    private static ItemBihamkMarker getMarker(ArrayList<String> a) {
        return new ItemBihamkMarker(Integer.parseInt(a.get(0)), Integer.parseInt(a.get(1)), getText(a.get(2)), getText(a.get(3)), getText(a.get(4)), Double.parseDouble(a.get(5)), Double.parseDouble(a.get(6)), getText(a.get(7)), Integer.parseInt(a.get(8)), getText(a.get(9)));
    }

    private static String getText(String argument) {
        return argument.substring(1, argument.length() - 1);
    }

}
