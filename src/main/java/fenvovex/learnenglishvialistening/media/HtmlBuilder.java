package fenvovex.learnenglishvialistening.media;

/**
 * Provide method to create HTML lines to display on WebView
 */
public class HtmlBuilder {
    /**
     * Started afresh by each build call, so a second call returns only its own document.
     */
    String html = "";
    //Set reading text size
    int fontSize=15;

    public HtmlBuilder() {

    }

    /**
     * Build HTML
     * @param script reading script/text
     * @return script to render on WebView
     */
    public String build(String script){
        html= "<html xmlns=\"http://www.w3.org/1999/xhtml\">" +
                "<head></head><body>"+
                "<div align=\"justify\" style=\"font-size:"+
                fontSize+
                "px\">";
        // Collapses only runs of two or three spaces. Markers after "." or "?" start a new
        // paragraph, and any other marker becomes a space. Example: "A. -enter-B" gives the
        // paragraphs "A. " and "B".
        String[] paragraph = script.replace(
                "   "," ").replace(
                "  "," ").replace(
                ". -enter-",". <enter>").replace(
                ".-enter-",". <enter>").replace(
                "? -enter-","? <enter>").replace(
                "-enter-"," ").split("<enter>");

        //Construct 'p' tags, then append them to the HTML
        for(int i=0;i<paragraph.length;i++){
            html+="<p>"+paragraph[i]+"</p>";
        }

        html+="</body></html>";
        return html;
    }

}
