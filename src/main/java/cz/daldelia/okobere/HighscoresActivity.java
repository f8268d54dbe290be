/*
 * Keeps a local top-ten list of balances and another of rounds in an XML file in app storage, each
 * list held in ascending order under a highscores root. When launched with money or round extras,
 * it records both scores, returns their places as a result and finishes without showing anything.
 * Otherwise it shows the three best entries of each list. loadDocument must run before addScore or
 * getPosition, and every change goes back to disk through saveDocument, which writes out the whole
 * document via documentToString.
 */
package cz.daldelia.okobere;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.cards.Feedback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.text.NumberFormat;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class HighscoresActivity extends BaseActivity {
	/**
	 * Holds the parsed highscores tree; it stays null until loadDocument succeeds.
	 */
	public Document document;
	public File highscoresFile;

	/**
	 * Inserts a score in its sorted place in one section and saves. which is 0 for balances and 1
	 * for rounds, and any other value does nothing. Zero, negative (including the -1 extra
	 * default) and duplicate scores are not stored.
	 */
	public final void addScore(int score, byte which) {
		String parent = null;
		String child = null;

		if (score <= 0) {
			return;
		} else {
			switch (which) {
				default:
					return;
				case 0:
					parent = "balances";
					child = "win";
					break;
				case 1:
					parent = "rounds";
					child = "round";
			}
		}

		// Load failures are only logged. A document that is still null then throws below and lands
		// in the catch, so the score is dropped.
		if (document == null) {
			try {
				loadDocument();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			// Recreates this section when the file has the root but not this list.
			if (document.getElementsByTagName(parent).getLength() == 0) {
				Element parentElement = document.createElement(parent);

				document.getElementsByTagName("highscores").item(0).appendChild(parentElement);
			}

			Element scoreElement = document.createElement(child);
			scoreElement.setTextContent(String.valueOf(score));

			// The NodeList is live, so its length grows after the insert below.
			NodeList scoreNodes = document.getElementsByTagName(child);

			// The first score in an empty list needs no ordering.
			if (scoreNodes.getLength() == 0) {
				document.getElementsByTagName(parent).item(0).appendChild(scoreElement);

				saveDocument();

				return;
			} else if (scoreNodes.getLength() == 10) {
				// Item 0 is the lowest score, so a full list admits only a score above it.
				if (Integer.parseInt(scoreNodes.item(0).getTextContent()) >= score) {
					return;
				}
			}

			// Scores are kept in ascending order
			Node addBeforeNode = scoreNodes.item(0);
			boolean addLast = false;
			// The loop stops at the first larger score. For 100, 300, 500 and a new 400 it stops
			// at 500 and inserts before it; a new 600 passes every node and is appended.
			for (int i = 0; i < scoreNodes.getLength(); i++) {
				addBeforeNode = scoreNodes.item(i);
				int nodeScore = Integer.parseInt(addBeforeNode.getTextContent());

				if (nodeScore > score) {
					break;
				} else if (nodeScore == score) {
					return;
				}

				if (i == scoreNodes.getLength() - 1) {
					addLast = true;
				}
			}

			if (addLast) {
				addBeforeNode.getParentNode().appendChild(scoreElement);
			} else {
				addBeforeNode.getParentNode().insertBefore(scoreElement, addBeforeNode);
			}

			// After an insert into a full list the live list holds 11 entries. Removing the
			// parent's first child drops the lowest and keeps ten.
			if (scoreNodes.getLength() > 10) {
				addBeforeNode.getParentNode().removeChild(addBeforeNode.getParentNode().getFirstChild());
			}

			saveDocument();
		} catch (NullPointerException e) {
			// Document or nodes missing; the score is not stored
		}
	}

	/**
	 * Returns the 1-based place of score counted from the highest end of its section. It returns
	 * -1 for an invalid which, an absent score or a missing document. With ten entries the last
	 * child gives 1 and the first gives 10; child nodes of any type count toward the length.
	 */
	public final int getPosition(int score, byte which) {
		int pos;

		String subNode = null;

		switch (which) {
			default:
				return -1;
			case 0:
				subNode = "balances";
				break;
			case 1:
				subNode = "rounds";
		}

		try {
			NodeList parent = document.getElementsByTagName(subNode);
			NodeList children = parent.item(0).getChildNodes();

			for (pos = 0; pos < children.getLength(); pos++) {
				// Only element nodes are parsed, so text nodes between entries never reach
				// parseInt.
				if (children.item(pos).getNodeType() == Node.ELEMENT_NODE) {
					if (Integer.parseInt(children.item(pos).getTextContent()) == score) {
						break;
					}
				}
			}
			if (pos == children.getLength()) {
				return -1;
			}
			return children.getLength() - pos;
		} catch (NullPointerException e) {
			return -1;
		}
	}

	/**
	 * Reads highscores.xml from the app files directory, or starts an empty document when the file
	 * does not exist. It then makes sure a root with balances and rounds sections is present and
	 * saves any repair at once.
	 */
	public final void loadDocument() throws IOException, ParserConfigurationException, SAXException {
		highscoresFile = new File(getFilesDir(), "highscores.xml");
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		// Entity references stay as nodes instead of being replaced by their content.
		docFactory.setExpandEntityReferences(false);
		DocumentBuilder builder = docFactory.newDocumentBuilder();
		document = highscoresFile.exists() ? builder.parse(highscoresFile) : builder.newDocument();

		if (!document.hasChildNodes()) {
			Element rootNode = document.createElement("highscores");
			rootNode.appendChild(document.createElement("balances"));
			rootNode.appendChild(document.createElement("rounds"));
			document.appendChild(rootNode);
			saveDocument();
		} else if (!document.getFirstChild().hasChildNodes()) {
			document.getFirstChild().appendChild(document.createElement("balances"));
			document.getFirstChild().appendChild(document.createElement("rounds"));
			saveDocument();
		}
	}

	public final void saveDocument() {
		// normalize merges adjacent text nodes before serialization.
		document.normalize();

		String xml = documentToString();

		// Deletes lines made only of spaces or tabs, so blank lines do not build up in the file
		// across saves.
		xml = xml.replaceAll("(?m)^[ \t]*\r?\n", "");

		try {
			// MODE_PRIVATE overwrites the whole file each time and keeps it private to this app.
			FileOutputStream fileOutputStream = openFileOutput("highscores.xml", MODE_PRIVATE);
			OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream, "UTF-8");

			writer.write(xml);
			writer.flush();
			writer.close();
			fileOutputStream.close();
		} catch (IOException e) {
			// Highscores stay unsaved
		}
	}

	/**
	 * Serializes the document with an XML declaration, UTF-8 encoding and no indentation. On any
	 * transform failure it returns whatever was written, possibly an empty string.
	 */
	public final String documentToString() {
		StringWriter sw = new StringWriter();

		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
			transformer.setOutputProperty(OutputKeys.INDENT, "no");
			transformer.setOutputProperty(OutputKeys.VERSION, "1.0");
			transformer.setOutputProperty(OutputKeys.ENCODING, "utf-8");

			transformer.transform(new DOMSource(document), new StreamResult(sw));
		} catch (Exception ex) {
			// An empty string is returned
		}

		return sw.toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The screen cannot work without the document, so any load error closes it.
		try {
			loadDocument();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			finish();
			return;
		} catch (SAXException e) {
			e.printStackTrace();
			finish();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			finish();
			return;
		}

		int money = getIntent().getIntExtra("money", -1);
		int round = getIntent().getIntExtra("round", -1);
		// This is the record-and-report mode used by GameWinActivity. A missing extra stays -1,
		// which addScore ignores and for which getPosition returns -1.
		if (money != -1 || round != -1) {
			addScore(money, (byte) 0);
			addScore(round, (byte) 1);

			Intent returnIntent = new Intent();
			returnIntent.putExtra("roundPos", getPosition(round, (byte) 1));
			returnIntent.putExtra("balancePos", getPosition(money, (byte) 0));

			setResult(RESULT_OK, returnIntent);
			finish();
			return;
		}

		setContentView(R.layout.highscores);

		TextView balancesView = findViewById(R.id.topBalances);
		TextView roundsView = findViewById(R.id.topRounds);

		Button okButton = findViewById(R.id.btn_aboutOk);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Feedback.playFeedback(HighscoresActivity.this, R.raw.click);
				finish();
			}
		});

		NumberFormat.getInstance().setGroupingUsed(true);
		for (byte which : new byte[]{0, 1}) {
			String[] childToLoad;
			int[] scores = null;
			if (which == 0) {
				childToLoad = new String[]{"balances"};
			} else {
				childToLoad = new String[]{"rounds"};
			}

			if (document == null) {
				try {
					loadDocument();
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
					scores = new int[]{};
				} catch (SAXException e) {
					e.printStackTrace();
					scores = new int[]{};
				} catch (IOException e) {
					e.printStackTrace();
					scores = new int[]{};
				}
			}

			// Top three scores, read from the end of the ascending list
			if (scores == null) {
				NodeList elements = document.getElementsByTagName(childToLoad[0]);
				Node parentElement = elements.item(0);
				// Takes at most three entries, fewer when the section has fewer child nodes.
				// Walking back from the last child yields the highest first: 100, 300, 500, 700
				// gives 700, 500, 300.
				int count = 3;
				if (parentElement.getChildNodes().getLength() < 3) {
					count = parentElement.getChildNodes().getLength();
				}
				scores = new int[count];
				Node child = parentElement.getLastChild();
				for (int i = 0; i != count && child != null; child = child.getPreviousSibling()) {
					if (child.getNodeType() == Node.ELEMENT_NODE) {
						scores[i++] = Integer.parseInt(child.getTextContent());
					}
				}
			}

			String text = "";
			// Each score becomes one line of its section's format string.
			for (int i : scores) {
				if (which == 0) {
					text += MessageFormat.format(getString(R.string.highscore_balance), i) + "\n";
				} else {
					text += MessageFormat.format(getString(R.string.highscore_round), i) + "\n";
				}
			}

			if (which == 0) {
				balancesView.setText(text);
			} else {
				roundsView.setText(text);
			}
		}
	}
}
