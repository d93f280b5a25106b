/*
 * Sends a Carfax XML lookup request and parses the XML reply into a list of VinInfo. The caller
 * passes a fragment (a VIN, or a plate and state) as the request argument. prepUploadBytes wraps
 * it in the full request document with product and location ids before upload. extractResponse
 * then fills vinInfos or reports the error text that XmlHandler found.
 */
package com.velnelor.winworksmobile.carfax;

import android.util.Xml;

import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.main.ContextHolder;

import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

public class VinLookupClient extends HttpsAsyncComm
{
    /**
     * Null until a reply parses without an error.
     */
    public ArrayList<VinInfo> vinInfos;


    public VinLookupClient(IHttpsCommDelegate delegate)
    {
        super(delegate);
    }


    /**
     * @return carfax-request xml used to lookup vin
     */
    private String getFullRequest(String requestString)
    {
        // A vin fragment becomes the XML declaration followed by a carfax-request element that
        // holds the fragment, then the product-data-id and location-id elements.
        String fullRequest = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
                "<carfax-request>" + requestString;

        fullRequest += "<product-data-id>YOUR_PRODUCT_DATA_ID</product-data-id>";
        fullRequest += "<location-id>";
        fullRequest += ContextHolder.getVelnelorContext().getServerSettings().carfaxLocCode;
        fullRequest += "</location-id>";
        fullRequest += "</carfax-request>";
        return fullRequest;
    }


    @Override
    public String getContentType()
    {
        // Declares the body as UTF-8 XML, matching the request document's declaration.
        return "text/xml;charset=UTF-8";
    }


    /**
     * Parses responseString for errorMessages or vinInfo data
     *
     * @param outFailureDiagnosticInfoToAppend - receives diagnostic info on failure
     * @return outFailureDiagnosticInfoToAppend was not appended to
     */
    @Override
    public boolean extractResponse(StringBuilder outFailureDiagnosticInfoToAppend)
    {
        try
        {
            XmlHandler xmlHandler = new XmlHandler();
            // XmlHandler collects both outcomes during the parse; a non-null errorText means the
            // server reported a failure.
            Xml.parse(responseString, xmlHandler);
            if (xmlHandler.errorText != null)
            {
                outFailureDiagnosticInfoToAppend.append(xmlHandler.errorText);
                return false;
            }
            vinInfos = xmlHandler.vinInfos;
            return true;
        }
        catch (Exception e)
        {
            // Parse failure message
            outFailureDiagnosticInfoToAppend.append(ContextHolder.getVelnelorContext().getContext().getString(2131886464));
            // The exception message follows the parse-failure text with no separator.
            outFailureDiagnosticInfoToAppend.append(e.getLocalizedMessage());
            return false;
        }
    }


    @Override
    public String getUrlString(Object obj)
    {
        String urlString = (String) obj;
        return urlString;
    }


    @Override
    public int prepUploadBytes(Object requestString)
    {
        // Wrapping happens here rather than in the caller, so VinDecoder only supplies the
        // fragment.
        return super.prepUploadBytes(getFullRequest((String) requestString));
    }


    @Override
    public void setupSSLHandling(HttpsURLConnection urlConnection)
    {
        // Default SSL handling is used
    }
}
