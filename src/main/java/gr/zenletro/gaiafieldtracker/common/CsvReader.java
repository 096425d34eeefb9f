/*
 * Parses coordinate rows from a text stream. Each line whose first two comma-separated fields pass
 * Utils.isNumeric adds its first field as a Double to the "xCoords" list and its second field to
 * "yCoords", so both lists stay equally long and in row order. Other lines, such as a header row,
 * are skipped, and extra columns are ignored. The stream is closed on every exit, and read or
 * close failures surface as RuntimeException.
 */
package gr.zenletro.gaiafieldtracker.common;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CsvReader {
    public static Map<String, List> readCsv(InputStream is) {
        BufferedReader bRead;
        String csvLine;
        List xs = new ArrayList();
        List ys = new ArrayList();
        Map<String,List> polygonXYCoords = new HashMap<>();
        bRead = new BufferedReader(new InputStreamReader(is));
        try {
            while ((csvLine = bRead.readLine()) != null) {
                Logger.log("csvLine======"+csvLine);
                if (( csvLine.split(",").length > 1) && (Utils.isNumeric(csvLine.split(",")[0]) && Utils.isNumeric(csvLine.split(",")[1]))) {
                    xs.add(Double.parseDouble(csvLine.split(",")[0]));
                    ys.add(Double.parseDouble(csvLine.split(",")[1]));
                }
            }
            polygonXYCoords.put("xCoords", xs);
            polygonXYCoords.put("yCoords", ys);
        } catch (IOException e) {
            throw new RuntimeException("Error in reading CSV file: " + e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                throw new RuntimeException("Error while closing input stream: " + e);
            }
        }
        return polygonXYCoords;
    }
}
