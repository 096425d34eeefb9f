/*
 * Orders strings with String.compareTo, ascending when built with "asc" and descending for any
 * other order value, by swapping the operands.
 */
package gr.zenletro.gaiafieldtracker.measures;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import java.util.Comparator;

final class SortOrderComparator implements Comparator<String> {
    @Override
    public int compare(String string1, String string2) {
        Logger.log("arg1=-============" + string1.toString());
        Logger.log("arg0=-============" + string2.toString());
        // The match is exact and case-sensitive, so "ASC" sorts descending; a null order throws
        // NullPointerException here.
        if (currentOrder.equals("asc")) {
            Logger.log("asc=-============" + string1.toString().compareTo(string2.toString()));
            return string1.toString().compareTo(string2.toString());
        } else {
            Logger.log("desc=-============" + string1.toString().compareTo(string2.toString()));
            return string2.toString().compareTo(string1.toString());

        }
    }

    final String currentOrder;


    SortOrderComparator(String order) {
        currentOrder = order;
    }

}
