/*
 * Builds a KML document for one saved measure and sends it by e-mail. exportKml decides between
 * polygon and line from the measure's .ngp file. It writes the vertices as longitude,latitude,0
 * positions and, when asked, adds them reprojected into EPSG:epsgCode as the description. It then
 * writes the file and attaches it, plus the measure's photos when asked, as FileProvider URIs to
 * an ACTION_SEND_MULTIPLE chooser.
 */
package gr.zenletro.gaiafieldtracker.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.android.gms.maps.model.LatLng;

import gr.zenletro.gaiafieldtracker.R;
import gr.zenletro.gaiafieldtracker.common.GeometryUtils;
import gr.zenletro.gaiafieldtracker.measures.EditMeasureFragment;
import gr.zenletro.gaiafieldtracker.projection.CoordTransform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a measure as a KML document to outBasePath plus ".kml" and hands it, with the measure's
 * photos when asked, to an e-mail app through a send intent.
 */
public class KmlExporter {

    public void exportKml(ArrayList<LatLng> coords, String outBasePath, Context ctx, String name, boolean includePhotos, boolean includeXY, String epsgCode) {
        // An "area" measure is a closed polygon, anything else a line.
        boolean area = GeometryUtils.detectGeometryType(new File(ctx.getFilesDir(), name + ".ngp")).equals("area");
        // KML wants longitude first: FIELD's first corner (37.9838, 23.7275) becomes
        // "23.7275,37.9838,0 ", and the last trailing space is trimmed when the positions are
        // inserted.
        StringBuilder positions = new StringBuilder();
        for (LatLng point : coords) {
            positions.append(point.longitude).append(',').append(point.latitude).append(",0 ");
        }
        // A KML LinearRing must end where it starts, so an area repeats its first vertex while a
        // line stays open. The isEmpty check keeps an empty list from failing on get(0).
        if (area && !coords.isEmpty()) {
            positions.append(coords.get(0).longitude).append(',').append(coords.get(0).latitude).append(",0");
        }
        // The name is HTML-escaped because it is placed as text inside XML elements, both for the
        // document and for the placemark.
        StringBuilder kml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n<Document><name>")
                .append(TextUtils.htmlEncode(name)).append("</name>\n<Placemark><name>").append(TextUtils.htmlEncode(name)).append("</name>\n");
        if (includeXY) {
            // The vertices' X,Y in the chosen projection, one pair a line.
            kml.append("<description>EPSG:").append(epsgCode).append('\n');
            // One X,Y pair per input vertex, in the same order; with epsgCode "4326" the pairs
            // equal the input longitude and latitude.
            List<double[]> xy = CoordTransform.transformPoints(coords, "EPSG:4326", "EPSG:" + epsgCode);
            for (double[] pair : xy) {
                kml.append(pair[0]).append(',').append(pair[1]).append('\n');
            }
            kml.append("</description>\n");
        }
        kml.append(area ? "<Polygon><outerBoundaryIs><LinearRing><coordinates>" : "<LineString><coordinates>")
                .append(positions.toString().trim())
                .append(area ? "</coordinates></LinearRing></outerBoundaryIs></Polygon>" : "</coordinates></LineString>")
                .append("\n</Placemark>\n</Document>\n</kml>\n");

        // outBasePath carries no extension: a base ending in npgpsfiles/field1 gives
        // npgpsfiles/field1.kml.
        File kmlFile = new File(outBasePath + ".kml");
        // Creates missing folders; the result is not checked, so a folder that cannot be made
        // shows up as the write's IOException.
        kmlFile.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(kmlFile)) {
            out.write(kml.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            // A failed write ends the export with an unchecked exception, before any intent is
            // built or sent.
            throw new IllegalStateException(e);
        }

        // getUriForFile needs the authority declared for this package and throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        String authority = ctx.getPackageName() + ".fileprovider";
        ArrayList<Uri> attachments = new ArrayList<>();
        attachments.add(FileProvider.getUriForFile(ctx, authority, kmlFile));
        if (includePhotos) {
            // The measure's photos are looked up in a folder named like the measure inside the
            // app's files folder.
            for (String photo : EditMeasureFragment.listPhotos(ctx.getFilesDir().getPath() + File.separator + name)) {
                attachments.add(FileProvider.getUriForFile(ctx, authority, new File(photo)));
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE);
        send.setType("message/rfc822");
        send.putExtra(Intent.EXTRA_SUBJECT, name);
        send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
        // Without this flag the receiving mail app could not open the content URIs.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ctx.startActivity(Intent.createChooser(send, ctx.getString(R.string.email_title)));
    }
}
