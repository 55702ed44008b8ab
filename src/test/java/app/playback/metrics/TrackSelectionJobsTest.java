/*
 * Checks the candidate lists that PlayerEventDispatcher builds from one four-format group. Video
 * candidates get the renderer's mixed MIME type support and a within-max-size flag that follows
 * the viewport. The plain create factory gives video or audio candidates depending on how the
 * dispatcher was constructed.
 */
package app.playback.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import common.Format;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import selection.AudioTrackCandidate;
import selection.VideoSelectionParameters;
import selection.VideoTrackCandidate;

@RunWith(RobolectricTestRunner.class)
public class TrackSelectionJobsTest {
    /**
     * Formats from 4K down to 720p, plus one of unknown size (-1 by -1), which the tests expect
     * never to be within a finite viewport's cap.
     */
    private final TrackGroup group = new TrackGroup(new Format(3840, 2160, null), new Format(1920, 1080, null), new Format(1280, 720, null), new Format(-1, -1, null));
    /**
     * One support value per format; the last one, 3, shows up as the audio candidate's
     * formatSupport.
     */
    private final int[] formatSupport = {4, 4, 4, 3};

    private List<Boolean> withinMaxSize(VideoSelectionParameters parameters) {
        List<Boolean> within = new ArrayList<>();
        // Renderer index 1 picks 16 out of {0, 16}, which the next line checks on every candidate.
        for (Object candidate : new PlayerEventDispatcher(parameters, 2, new int[]{0, 16}).createTrackSelections(1, group, formatSupport)) {
            assertEquals(16, ((VideoTrackCandidate) candidate).mixedMimeTypeSupport);
            within.add(((VideoTrackCandidate) candidate).withinMaxSize);
        }
        return within;
    }

    @Test
    public void marksVideoCandidatesWithinViewportCap() {
        assertEquals(Arrays.asList(false, true, true, false), withinMaxSize(new VideoSelectionParameters(1920, 1080, false)));
    }

    @Test
    public void viewportRulesSetTheCap() {
        // A portrait viewport that may rotate is fitted as landscape for landscape formats.
        assertEquals(Arrays.asList(false, true, true, false), withinMaxSize(new VideoSelectionParameters(1080, 1920, true)));
        // With rotation off, 1080p no longer passes, yet 720p still does although it is wider than
        // the 1080 viewport, so the cap is not a plain width test.
        assertEquals(Arrays.asList(false, false, true, false), withinMaxSize(new VideoSelectionParameters(1080, 1920, false)));
        // An unbounded viewport lifts the cap entirely, even for the unknown-size format.
        assertEquals(Arrays.asList(true, true, true, true), withinMaxSize(new VideoSelectionParameters(Integer.MAX_VALUE, Integer.MAX_VALUE, false)));
    }

    @Test
    public void factoryGivesVideoForFourteenAndAudioWithLanguageOtherwise() {
        DefaultTrackSelector.Parameters parameters = new DefaultTrackSelector.Parameters(1920, 1080, false);

        List video = new PlayerEventDispatcher(parameters, 14, new int[]{0, 8}).create(1, group, formatSupport);
        List audio = new PlayerEventDispatcher(parameters, "nl", 0).create(1, group, formatSupport);

        assertEquals(4, video.size());
        VideoTrackCandidate first = (VideoTrackCandidate) video.get(0);
        assertEquals(8, first.mixedMimeTypeSupport);
        assertSame(parameters, first.parameters);
        assertEquals(true, ((VideoTrackCandidate) video.get(1)).withinMaxSize);
        assertEquals(4, audio.size());
        AudioTrackCandidate last = (AudioTrackCandidate) audio.get(3);
        assertEquals("nl", last.language);
        assertEquals(3, last.trackIndex);
        assertEquals(3, last.formatSupport);
        assertSame(group, last.group);
    }
}
